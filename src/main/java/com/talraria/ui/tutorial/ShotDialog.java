/*
 * Shows a black full-screen layer, a centred panel and one confirm button; clicking the button
 * goes through ShotListener, which runs the callback and removes the dialog.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.resource.Callback;
import com.talraria.resource.GameAssets;

public final class ShotDialog extends WidgetGroup {

    //资源
    private TextureAtlas atlas = GameAssets.getInstance().getTeachAtlas();


    public ShotDialog(Callback callback) {
        setSize(840, 480);
        //背景
        Image black = new Image(atlas.findRegion("black"));
        black.setSize(840, 480);
        addActor(black);

        Image background = new Image(atlas.findRegion("back"));
        // Truncating to int keeps the panel on whole pixels; a 501-wide region gives (840 - 501) /
        // 2 = 169.5, placed at 169.
        int x = (int) ((840 - background.getWidth()) / 2f);
        int y = (int) ((480 - background.getHeight()) / 2f);
        background.setPosition(x, y);
        addActor(background);


        //确认按钮
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("shotdown"));
        buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("shotup"));
        Button shot = new Button(buttonStyle);
        // The offsets are from the panel's lower-left corner, so the button moves with the panel.
        shot.setPosition(x + 62, y + 35);
        shot.addListener(new ShotListener(this, callback));
        addActor(shot);
    }



}
