package com.talraria.ui.tutorial;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.talraria.resource.AnimationActor;
import com.talraria.resource.Callback;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

/**
 * Displays the third tutorial overlay: a black layer, text at (307, 127) and the teach3 animation
 * at (755, 130), stepped by act. TeachStep3Listener on the group completes the step only for
 * touches in a small box near the animation.
 */
public final class TeachStep3 extends WidgetGroup {
    //资源
    private TextureAtlas atlas = GameAssets.getInstance().getTeachAtlas();

    //演示动画
    private AnimationActor frame;
    private float elapsed;


    public TeachStep3(Callback callback) {
        setSize(840, 480);



        //背景
        Image black = new Image(atlas.findRegion("black"));
        black.setSize(840, 480);
        addActor(black);

        //文字
        Image font = new Image(atlas.findRegion("font3"));
        font.setPosition(307, 127);
        addActor(font);

        //演示动画
        SpriteAnimation sprite = GameAssets.getInstance().createSprite("ui/teach/teach3");
        frame = new AnimationActor(sprite);
        frame.setPosition(755, 130);
        addActor(frame);
        //监听
        addListener(new TeachStep3Listener(this, callback));
    }



    @Override
    public final void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // Frames move when accumulated time exceeds 0.1 seconds, and the count then restarts.
        if (elapsed > 0.1f) {
            elapsed = 0;
            frame.advance();
        }
    }
}
