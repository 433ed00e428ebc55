/*
 * Shows a reward banner that slides in from the left, holds, then slides back out; showReward
 * rebuilds its three images for one index, and the y given at construction never changes.
 */
package com.talraria.reward;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.talraria.resource.Assets;

public final class RewardBanner extends WidgetGroup {
    private int yPosition;
    private TextureAtlas atlas;

    public RewardBanner(int y) {
        yPosition = y;
        atlas = Assets.getInstance().getSuccessAtlas();
        setSize(217, 62);
    }

    public final void showReward(int rewardIndex) {
        clear();
        Image banner = new Image(atlas.findRegion("frame"));
        addActor(banner);
        // Region names are one-based: index 0 uses "icon1" for the icon and "1" for the caption.
        Image icon = new Image(atlas.findRegion("icon" + (rewardIndex + 1)));
        icon.setPosition(9, 9);
        addActor(icon);
        Image text = new Image(atlas.findRegion("" + (rewardIndex + 1)));
        text.setPosition(62, 9);
        addActor(text);
        float s = -banner.getWidth();
        setPosition((int) s, yPosition);
        // It slides in over 0.3 s, then a move to the spot it already holds keeps it still for 3
        // s, then it slides out over 0.3 s, so 3.6 s in all.
        addAction(Actions.sequence(Actions.moveTo(0, yPosition, 0.3f), Actions.moveTo(0, yPosition, 3), Actions.moveTo((int) s, yPosition, 0.3f)));
    }
}
