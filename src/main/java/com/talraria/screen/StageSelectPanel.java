/*
 * Builds the stage-selection window inside one reusable group: a backdrop, a close button and a
 * scrolling grid of stage icons, each with a star count and either a lock or a click listener. One
 * of two pages is shown, stages 0 to 16 or stages 17 to 32, and the state field remembers which
 * page is built, so a repeat request does nothing. The static helpers let listeners in the package
 * reset that memory and flash a purchase notice over the owning screen's stage.
 */
package com.talraria.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;
import com.talraria.resource.BitmapTextActor;

public final class StageSelectPanel {
    private TextureAtlas atlas;
    /**
     * 0 before any build, 1 when the first page is built, 2 for the second, and 3 after
     * invalidate; only 1 and 2 stop a rebuild.
     */
    int state = 0;
    /**
     * Cleared and refilled on every rebuild, so the object handed out by getPanel stays the same
     * across page switches.
     */
    private WidgetGroup panel;
    GameState progress;
    MenuScreen owner;

    public StageSelectPanel(MenuScreen parent, TextureAtlas uiAtlas) {
        owner = parent;
        atlas = uiAtlas;
        progress = GameState.getInstance();
        panel = new WidgetGroup();
    }

    // Neither page counts as built any more, so the next showStagePage call rebuilds it
    static void invalidate(StageSelectPanel selectPanel) {
        selectPanel.state = 3;
    }

    static void showBuySuccess(StageSelectPanel selectPanel) {
        TextureAtlas shop = Assets.getInstance().getShopAtlas();
        Image notice = new Image(shop.findRegion("buysuccess"));
        // Centers the notice on an 840 by 480 area; after 1 s it fades for 0.5 s and then removes
        // itself.
        notice.setPosition((840 - notice.getWidth()) / 2, (480 - notice.getHeight()) / 2);
        notice.addAction(new SequenceAction(Actions.delay(1), Actions.fadeOut(0.5f), Actions.removeActor()));
        // It is added to the owner's stage rather than to the panel, so it draws above the window
        // and survives the panel being cleared.
        selectPanel.owner.getStage().addActor(notice);
    }

    public final WidgetGroup getPanel() {
        return panel;
    }

    public final void setPanelVisible(boolean visible) {
        panel.setVisible(visible);
    }

    public final void showStagePage(boolean beginner, int centerX, int centerY) {
        // Rebuild only when the other page, or nothing, is built; asking for the page already
        // shown leaves its icons and scroll position as they are.
        if (beginner && state != 1) {
            AssetManager manager = Assets.getInstance().getManager();
            TextureAtlas ui = Assets.getInstance().getPublicAtlas();
            panel.clear();
            Image backdrop = new Image(manager.get("ui/mod/backa.png", Texture.class));
            backdrop.setPosition(0, 0);
            // The backdrop texture sets the window size, and the group is centered on (centerX,
            // centerY).
            panel.setSize(backdrop.getWidth(), backdrop.getHeight());
            panel.setPosition(centerX - backdrop.getWidth() / 2, centerY - backdrop.getHeight() / 2);
            panel.addActor(backdrop);
            ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(ui.findRegion("closeup")), new TextureRegionDrawable(ui.findRegion("closedown")));
            closeBtn.setPosition(598, 285);
            closeBtn.addListener(new CancelClickListener(this));
            panel.addActor(closeBtn);
            ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
            scrollStyle.vScrollKnob = new TextureRegionDrawable(atlas.findRegion("knob"));
            scrollStyle.vScroll = new TextureRegionDrawable(atlas.findRegion("scroll"));
            Table levelTable = new Table();
            // Five rows of four slots; a break ends only the current row, and each later row
            // breaks on its first slot.
            for (int r = 0; r < 5; r++) {
                levelTable.row();
                for (int l = 0; l < 4; l++) {
                    int levelIndex = r * 4 + l;
                    // With the first stage hidden, every index shifts up by one. Unshifted, the
                    // slots give 0 to 16, with the last row holding only stage 16; shifted, they
                    // give 1 to 16 in four full rows and leave the fifth row empty.
                    if (GameState.getInstance().isFirstStageHidden()) levelIndex += 1;
                    if (levelIndex > 16) break;
                    Group cell = new Group();
                    cell.setSize(150, 124);
                    Image icon = new Image(atlas.findRegion("stage" + levelIndex));
                    float iconX = (cell.getWidth() - icon.getWidth()) / 2;
                    float iconY = cell.getHeight() - icon.getHeight();
                    icon.setPosition(iconX, iconY);
                    cell.addActor(icon);
                    // Stages beyond the highest unlocked id get a lock image and no listener, so
                    // they cannot be clicked.
                    if (levelIndex > GameState.getInstance().getMaxSceneId()) {
                        Image lock = new Image(atlas.findRegion("lock"));
                        lock.setPosition(iconX + 11, iconY + 10);
                        cell.addActor(lock);
                    } else {
                        icon.addListener(new LevelClickListener(this, levelIndex));
                    }
                    BitmapTextActor label = new BitmapTextActor(atlas.findRegion("star"), "* ");
                    label.setPosition(30, 0);
                    // Stars come from the GameState captured in the constructor.
                    label.setText(progress.getStar(levelIndex));
                    cell.addActor(label);
                    levelTable.add(cell);
                }
            }
            levelTable.layout();
            ScrollPane scrollPane = new ScrollPane(levelTable, scrollStyle);
            // The scroll bars stay visible, and only vertical scrolling can overscroll.
            scrollPane.setFadeScrollBars(false);
            scrollPane.setOverscroll(false, true);
            scrollPane.setSize(630, 250);
            scrollPane.setPosition(10, 20);
            panel.addActor(scrollPane);
            state = 1;
        } else if (!beginner && state != 2) {
            buildSecondPage(centerX, centerY);
            state = 2;
        }
    }

    /**
     * Builds the page for stages 17 to 32: index r * 4 + 17 + l reaches 32 at row 3, slot 3, so
     * row 4 breaks at once and the grid holds four full rows. It uses the backb backdrop, the
     * regions ending in 2, DismissListener on the close button and no first-stage shift.
     */
    private void buildSecondPage(int centerX, int centerY) {
        AssetManager manager = Assets.getInstance().getManager();
        TextureAtlas ui = Assets.getInstance().getPublicAtlas();
        panel.clear();
        Image backdrop = new Image(manager.get("ui/mod/backb.png", Texture.class));
        backdrop.setPosition(0, 0);
        panel.setSize(backdrop.getWidth(), backdrop.getHeight());
        panel.setPosition(centerX - backdrop.getWidth() / 2, centerY - backdrop.getHeight() / 2);
        panel.addActor(backdrop);
        ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(ui.findRegion("closeup")), new TextureRegionDrawable(ui.findRegion("closedown")));
        closeBtn.setPosition(606, 305);
        closeBtn.addListener(new DismissListener(this));
        panel.addActor(closeBtn);
        ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
        scrollStyle.vScrollKnob = new TextureRegionDrawable(atlas.findRegion("knob2"));
        scrollStyle.vScroll = new TextureRegionDrawable(atlas.findRegion("scroll2"));
        Table levelTable = new Table();
        for (int r = 0; r < 5; r++) {
            levelTable.row();
            for (int l = 0; l < 4; l++) {
                int levelIndex = r * 4 + 17 + l;
                if (levelIndex > 32) break;
                Group cell = new Group();
                cell.setSize(150, 124);
                Image icon = new Image(atlas.findRegion("stage" + levelIndex));
                float iconX = (cell.getWidth() - icon.getWidth()) / 2;
                float iconY = cell.getHeight() - icon.getHeight();
                icon.setPosition(iconX, iconY);
                cell.addActor(icon);
                // The lock and click rule is the same max-scene check as on the first page.
                if (levelIndex > GameState.getInstance().getMaxSceneId()) {
                    Image lock = new Image(atlas.findRegion("lock2"));
                    lock.setPosition(iconX + 1, iconY + 1);
                    cell.addActor(lock);
                } else {
                    icon.addListener(new LevelClickListener(this, levelIndex));
                }
                BitmapTextActor label = new BitmapTextActor(atlas.findRegion("star2"), "* ");
                label.setPosition(34, 10);
                label.setText(progress.getStar(levelIndex));
                cell.addActor(label);
                levelTable.add(cell);
            }
        }
        levelTable.layout();
        ScrollPane scrollPane = new ScrollPane(levelTable, scrollStyle);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setOverscroll(false, true);
        scrollPane.setSize(630, 250);
        scrollPane.setPosition(25, 40);
        panel.addActor(scrollPane);
    }
}
