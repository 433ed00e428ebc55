/*
 * Displays the first tutorial overlay: a black full-screen layer, centred text, a hand picture and
 * an animation stepped by act. A TeachStep1Listener on the whole group decides which touches
 * finish the step, and the overlay stays until one lands on the left side.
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
 * 第一步
 *
 */
public final class TeachStep1 extends WidgetGroup {

    //资源
    private TextureAtlas atlas = GameAssets.getInstance().getTeachAtlas();

    //演示动画
    private AnimationActor frame;
    private float elapsed;


    /**
     * Constructor
     *
     * @param callback 回调
     */
    public TeachStep1(Callback callback) {
        setSize(840, 480);

        //背景
        Image black = new Image(atlas.findRegion("black"));
        black.setSize(840, 480);
        addActor(black);

        //文字
        Image font = new Image(atlas.findRegion("font1"));
        // Centred horizontally from the region's width, at a fixed height of 343.
        font.setPosition((840 - font.getWidth()) / 2f, 343);
        addActor(font);

        //手
        Image hand = new Image(atlas.findRegion("hand1"));
        hand.setPosition(270, 53);
        addActor(hand);

        //演示动画

        SpriteAnimation sprite = GameAssets.getInstance().createSprite("ui/teach/teach1");
        frame = new AnimationActor(sprite);
        frame.setPosition(280, 162);
        addActor(frame);
        //监听
        addListener(new TeachStep1Listener(this, callback));
    }



    @Override
    public final void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // Time accumulates on each call and resets to zero after each frame, so a frame moves only
        // after more than 0.1 seconds and leftover time is dropped.
        if (elapsed > 0.1f) {
            elapsed = 0;
            frame.advance();
        }
    }

}
