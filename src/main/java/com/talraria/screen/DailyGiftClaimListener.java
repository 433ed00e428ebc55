/*
 * Handles the daily gift's claim button. It records the claimed day and the current time in
 * GameState and adds that day's reward. It then builds a result overlay inside the dialog showing
 * what was granted, with an OK button. The state changes made here are written to storage only
 * when DailyGiftOkListener's save runs.
 */
package com.talraria.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.game.GameState;

final class DailyGiftClaimListener extends ClickListener {
    final DailyGiftDialog dialog;

    DailyGiftClaimListener(DailyGiftDialog dailyGiftDialog) {
        dialog = dailyGiftDialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        int currentDay = dialog.dayIndex;
        GameState gameState = GameState.getInstance();
        // Storing the day and the timestamp lets the next dialog advance from this day, and resets
        // the hour count that MainMenuScreen measures.
        gameState.setDays(currentDay);
        gameState.setTime(System.currentTimeMillis());
        Label.LabelStyle labelStyle = new Label.LabelStyle(dialog.font, Color.WHITE);
        // The overlay covers the full 840x480 dialog, so it sits on top of the day grid and its
        // buttons.
        WidgetGroup group = new WidgetGroup();
        group.setSize(840.0f, 480.0f);
        Image back = new Image(dialog.commonAtlas.findRegion("back"));
        // Centres the "back" image in the 840x480 group, and later children are placed relative to
        // its corner (x0, y0).
        float x0 = (840.0f - back.getWidth()) / 2.0f;
        float y0 = (480.0f - back.getHeight()) / 2.0f;
        back.setPosition(x0, y0);
        group.addActor(back);
        Image font = new Image(dialog.giftAtlas.findRegion("font"));
        font.setPosition(54 + x0, 228 + y0);
        group.addActor(font);
        // Indexed by day number. For example, day 3 reads rewards[3] = 1500 and adds 1500 gold,
        // and day 4 reads 30 and adds 30 shells.
        int[] rewards = new int[]{0, 500, 1000, 1500, 30, 2000, 2500, -1, -1};
        // Day 0, which the dialog leaves when fewer than 24 hours have passed, matches no branch,
        // so only the overlay and the OK button appear and nothing is granted.
        if (currentDay == 1 || currentDay == 2 || currentDay == 3 || currentDay == 5 || currentDay == 6) {
            Image icon1 = new Image(dialog.giftAtlas.findRegion("icon1"));
            icon1.setPosition(x0 + 77, y0 + 125);
            group.addActor(icon1);
            Label amount = new Label("金币X" + rewards[currentDay], labelStyle);
            // Subtracting half the label width centres the text on x0 + 127, whatever the amount's
            // length.
            amount.setPosition(x0 + 127 - amount.getWidth() / 2.0f, y0 + 88);
            group.addActor(amount);
            gameState.setGold(gameState.getGold() + rewards[currentDay]);
        } else if (currentDay == 4) {
            Image icon2 = new Image(dialog.giftAtlas.findRegion("icon2"));
            icon2.setPosition(x0 + 77, y0 + 125);
            group.addActor(icon2);
            Label amount = new Label("炮弹X" + rewards[currentDay], labelStyle);
            amount.setPosition(x0 + 127 - amount.getWidth() / 2.0f, y0 + 88);
            group.addActor(amount);
            gameState.setShells(gameState.getShells() + rewards[currentDay]);
        } else if (currentDay >= 7) {
            Label fire = new Label("火力支援X1", labelStyle);
            fire.setPosition(x0 + 127 - fire.getWidth() / 2.0f, 180 + y0);
            group.addActor(fire);
            Label shells = new Label("炮弹X10", labelStyle);
            shells.setPosition(x0 + 127 - shells.getWidth() / 2.0f, 130 + y0);
            group.addActor(shells);
            Label gold = new Label("金币X1000", labelStyle);
            gold.setPosition(x0 + 127 - gold.getWidth() / 2.0f, 80 + y0);
            group.addActor(gold);
            gameState.setShells(gameState.getShells() + 10);
            gameState.setGold(gameState.getGold() + 1000);
            gameState.setStrikeCount(gameState.getStrikeCount() + 1);
        }
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.down = new TextureRegionDrawable(dialog.commonAtlas.findRegion("down"));
        style.up = new TextureRegionDrawable(dialog.commonAtlas.findRegion("up"));
        Button button = new Button(style);
        button.setPosition(53 + x0, 26 + y0);
        // The OK listener gets both the dialog and this overlay so it can remove both and release
        // the dialog's own resources.
        button.addListener(new DailyGiftOkListener(dialog, group));
        group.addActor(button);
        dialog.addActor(group);
    }
}
