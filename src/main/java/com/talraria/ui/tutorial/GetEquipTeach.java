/*
 * Shows a full-screen black overlay with a picture and a demonstration animation, and stays until
 * it is touched. A GetEquipTeachListener on the group runs the callback, removes the overlay and
 * disposes its textures, which is why those fields are package-visible.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.talraria.resource.AnimationActor;
import com.talraria.resource.Callback;
import com.talraria.resource.SpriteAnimation;

/**
 * 装备获得时教学
 */
public final class GetEquipTeach extends WidgetGroup {

    //演示动画
    private AnimationActor teachActor;
    private float elapsed;
    Texture blackTexture;
    Texture getEquipTexture;
    SpriteAnimation teachSprite;




    /**
     * Constructor
     *
     * @param callback 回调接口
     */
    public GetEquipTeach(Callback callback) {
        setSize(840, 480);

        //背景
        blackTexture = new Texture(Gdx.files.internal("ui/teach/black.png"));

        Image black = new Image(blackTexture);
        black.setSize(840, 480);
        addActor(black);

        //图片
        getEquipTexture = new Texture(Gdx.files.internal("ui/teach/getequip.png"));
        Image getequip = new Image(getEquipTexture);
        getequip.setPosition(274, 203);
        addActor(getequip);


        //演示动画
        teachSprite = new SpriteAnimation("ui/teach/teach3.sprite", "ui/teach/teach3.png");
        teachActor = new AnimationActor(teachSprite);
        teachActor.setPosition(690, 140);
        addActor(teachActor);
        //监听
        addListener(new GetEquipTeachListener(this, callback));
    }



    @Override
    public final void act(float delta) {
        super.act(delta);
        // A frame advances once accumulated time passes 0.1 seconds, and any leftover time is
        // dropped; with delta 0.03 the sums are 0.03, 0.06, 0.09 and 0.12, so a frame moves on
        // every fourth call.
        elapsed += delta;
        if (elapsed > 0.1f) {
            elapsed = 0;
            teachActor.advance();
        }
    }
}
