/*
 * Displays the second tutorial overlay with a black layer, centred text and an animation at (400,
 * 220), which act advances. TeachStep2Listener is attached to the whole group and ends the step
 * only for touches in its target area.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.talraria.resource.AnimationActor;
import com.talraria.resource.Callback;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

/**
 * 第二步
 *
 */
public final class TeachStep2 extends WidgetGroup {
    //资源
    private TextureAtlas atlas = GameAssets.getInstance().getTeachAtlas();

    //演示动画
    private AnimationActor frame;
    private float elapsed;



    /**
     * Constructor
     * @param callback 回调接口
     */
    public TeachStep2(Callback callback) {
        setSize(840, 480);

        //背景
        Image black = new Image(atlas.findRegion("black"));
        black.setSize(840, 480);
        addActor(black);

        //文字
        Image font = new Image(atlas.findRegion("font2"));
        // Centred horizontally at height 343, matching the first step's text placement.
        font.setPosition((840 - font.getWidth()) / 2f, 343);
        addActor(font);


        //演示动画
        SpriteAnimation sprite = GameAssets.getInstance().createSprite("ui/teach/teach2");
        frame = new AnimationActor(sprite);
        frame.setPosition(400, 220);
        addActor(frame);
        //监听
        addListener(new TeachStep2Listener(this, callback));
    }



    @Override
    public final void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // A frame advances once more than 0.1 seconds has built up, and the counter then restarts
        // at zero.
        if (elapsed > 0.1f) {
            elapsed = 0;
            frame.advance();
        }
    }
}
