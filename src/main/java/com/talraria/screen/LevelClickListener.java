/*
 * Handles a click on a level icon in the stage select panel. It loads enemy configuration on first
 * use. It then either starts the level, or opens a purchase dialog when later levels are locked.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.enemy.EnemyConfig;
import com.talraria.ui.purchase.BuyDialog;

final class LevelClickListener extends ClickListener {
    final StageSelectPanel screen;
    private int level;
    /**
     * level is the index of the level this icon starts.
     */
    public LevelClickListener(StageSelectPanel stageSelectPanel, int level) {
        screen = stageSelectPanel;
        this.level = level;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Enemy data is loaded lazily once, on the first level click, and skipped when already
        // loaded.
        if (!EnemyConfig.loaded) EnemyConfig.load();
        // The first level is always playable and goes straight to the intro screen, bypassing the
        // unlock check.
        if (level == 0) { //第一关
            screen.progress.setLevel(level);
            GameListener.instance.show(new StageIntroScreen());
            screen.owner.dispose();

        } else { //其他关
            // A single unlock flag covers all levels after the first; there is no per-level check
            // here.
            if (!GameState.getInstance().isUnlock()) {//关卡未解锁
                // On a successful purchase, PurchaseListener refreshes the panel; the level is not
                // started by that path.
                screen.owner.getStage().addActor(new BuyDialog(new PurchaseListener(this)));
            } else {//关卡已解锁
                screen.progress.setLevel(level);
                GameListener.instance.show(new ShopScreen());
                // The owning screen is disposed only after the new screen is shown.
                screen.owner.dispose();

            }
        }

    }
}
