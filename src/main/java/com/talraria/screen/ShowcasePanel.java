/*
 * Plays an opening scene: a wide background pans left while nine animated sparkles placed on it
 * step through their frames, and a click anywhere on it ends the scene. The constructor builds the
 * actors and queues the pan, act drives the sparkle frames on a timer, and ShowcaseCloseListener
 * removes the panel and runs the callback passed in.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.talraria.resource.AnimationActor;
import com.talraria.resource.Callback;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

public final class ShowcasePanel extends WidgetGroup {
    /**
     * All nine share the one SpriteAnimation built in the constructor.
     */
    private AnimationActor sparkle1, sparkle2, sparkle3, sparkle4, sparkle5, sparkle6, sparkle7, sparkle8, sparkle9;
    /**
     * Seconds since the sparkles last advanced.
     */
    private float elapsed;

    public ShowcasePanel(Callback onDone) {
        Image background = new Image(GameAssets.getInstance().getCgBackground());
        setSize(background.getWidth(), background.getHeight());
        addActor(background);
        SpriteAnimation anim = GameAssets.getInstance().createSprite("ui/kaichang");
        sparkle1 = new AnimationActor(anim, 1);
        sparkle1.setPosition(115, 270);
        addActor(sparkle1);
        sparkle2 = new AnimationActor(anim, 0);
        sparkle2.setPosition(97, 133);
        addActor(sparkle2);
        sparkle3 = new AnimationActor(anim, 2);
        sparkle3.setPosition(541, 238);
        addActor(sparkle3);
        sparkle4 = new AnimationActor(anim, 0);
        sparkle4.setPosition(744, 243);
        addActor(sparkle4);
        sparkle5 = new AnimationActor(anim, 0);
        sparkle5.setPosition(691, 186);
        addActor(sparkle5);
        sparkle6 = new AnimationActor(anim, 0);
        sparkle6.setPosition(738, 104);
        addActor(sparkle6);
        sparkle7 = new AnimationActor(anim, 0);
        sparkle7.setPosition(796, 222);
        addActor(sparkle7);
        sparkle8 = new AnimationActor(anim, 0);
        sparkle8.setPosition(895, 159);
        addActor(sparkle8);
        sparkle9 = new AnimationActor(anim, 2);
        sparkle9.setPosition(830, 117);
        addActor(sparkle9);
        // Pans until the right edge sits at x = 840, e.g. a 1500-wide background ends at x = -660,
        // over 7 s, then waits 3 s; the callback runs only on a click.
        addAction(new SequenceAction(Actions.moveTo(840 - background.getWidth(), 0, 7), Actions.delay(3)));
        addListener(new ShowcaseCloseListener(this, onDone));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // Once more than 0.1 s has built up, every sparkle moves one frame; the overshoot is
        // dropped, so they step a little less than ten times a second.
        if (elapsed > 0.1f) {
            elapsed = 0;
            sparkle1.advance();
            sparkle2.advance();
            sparkle3.advance();
            sparkle4.advance();
            sparkle5.advance();
            sparkle6.advance();
            sparkle7.advance();
            sparkle8.advance();
            sparkle9.advance();
        }
    }
}
