/*
 * Builds the daily gift dialog from the number of hours since the last claim. The hours choose
 * which day's gift is current. An eight-cell grid is drawn with that day highlighted, plus close
 * and claim buttons. It loads its own texture, atlas and font, which the close and OK listeners
 * dispose.
 */
package com.talraria.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;

public final class DailyGiftDialog extends WidgetGroup {
    Texture background;
    TextureAtlas giftAtlas;
    BitmapFont font;
    TextureAtlas commonAtlas;
    /**
     * Stays at its default 0 when fewer than 24 hours are passed in; the claim listener then
     * grants nothing.
     */
    int dayIndex;// 当前应该领取的礼品

    public DailyGiftDialog(int pastDays) {
        // 根据天数确定应领取的礼品
        if (pastDays >= 48) {
            dayIndex = 1;// 重置为第一天
        } else if (pastDays >= 24 && pastDays < 48) {
            int lastDay = GameState.getInstance().getDays();
            dayIndex = lastDay + 1;
        }
        this.setSize(840, 480);
        background = new Texture(Gdx.files.internal("ui/dayback.png"));
        giftAtlas = new TextureAtlas(Gdx.files.internal("ui/daygift.pack"));
        font = new BitmapFont(Gdx.files.internal("ui/daygiftfont.fnt"));
        commonAtlas = Assets.getInstance().getPublicAtlas();
        Image bg = new Image(commonAtlas.findRegion("black"));
        bg.setSize(840, 480);
        addActor(bg);//背景
        Image image = new Image(background);
        // Horizontal offset that centres the background; the buttons and grid below are placed
        // relative to it.
        float xOffset = (840 - image.getWidth()) / 2;
        image.setPosition(xOffset, 0);
        addActor(image);//显示
        // 关闭按钮
        Button.ButtonStyle closeStyle = new Button.ButtonStyle();
        closeStyle.down = new TextureRegionDrawable(commonAtlas.findRegion("closedown"));
        closeStyle.up = new TextureRegionDrawable(commonAtlas.findRegion("closeup"));
        Button closeButton = new Button(closeStyle);
        closeButton.setPosition(328 + 158 + xOffset, 322);
        closeButton.addListener(new DailyGiftCloseListener(this));
        addActor(closeButton);
        // 领取按钮
        Button.ButtonStyle getStyle = new Button.ButtonStyle();
        getStyle.down = new TextureRegionDrawable(giftAtlas.findRegion("getdown"));
        getStyle.up = new TextureRegionDrawable(giftAtlas.findRegion("getup"));
        Button getButton = new Button(getStyle);
        getButton.setPosition(198 + xOffset, 12);
        getButton.addListener(new DailyGiftClaimListener(this));
        addActor(getButton);
        // 显示8个格子
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                // Numbers the cells 1 to 4 on the top row and 5 to 8 on the bottom row. For
                // example, i = 1 and j = 2 gives 7, drawn at xOffset + 282, y 144.
                int index = j + 1 + i * 4;
                // From day 8 on, cell 8 stays highlighted, since the grid has no further cells.
                if (index == dayIndex || (dayIndex >= 8 && index == 8)) {// 当前日期，以及第七天后的第八格
                    Image dayBg = new Image(giftAtlas.findRegion(index + "y"));
                    dayBg.setPosition(xOffset + 30 + j * 126, 274 - i * 130);// 设置相对位置
                    addActor(dayBg);
                    Image frameImage = new Image(giftAtlas.findRegion("frame"));
                    frameImage.setPosition(xOffset + 15 + j * 128, 182 - i * 130);// 设置相对位置
                    addActor(frameImage);
                } else {// 非当前日期
                    Image dayBg = new Image(giftAtlas.findRegion(index + "b"));
                    dayBg.setPosition(xOffset + 30 + j * 126, 274 - i * 130);// 设置相对位置
                    addActor(dayBg);
                }
            }
        }
    }
}
