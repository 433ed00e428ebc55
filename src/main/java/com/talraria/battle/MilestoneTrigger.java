/*
 * Tutorial driver created by EmptyAmmoCallback: showIntro adds TeachStep1, and GameScreen.render
 * calls checkMilestones on unpaused refresh frames. Each call ticks the trigger's own
 * CountdownTimer and, when the wave index first equals 1, 3 or 5, starts a 3.0 countdown for that
 * wave's callback.
 */
package com.talraria.battle;

import com.talraria.resource.CountdownTimer;
import com.talraria.ui.tutorial.TeachStep1;

public final class MilestoneTrigger {
    /**
     * One-shot flags, so each wave's step is scheduled once even though checkMilestones runs on
     * every refresh frame.
     */
    private boolean reached3;
    BattleScene world;
    private boolean reached5;
    GameScreen screen;
    private boolean reached1;
    private CountdownTimer timer;

    public MilestoneTrigger(GameScreen screen, BattleScene battleScene) {
        this.screen = screen;
        this.world = battleScene;
        this.timer = new CountdownTimer();
    }

    public final void showIntro() {
        this.screen.getStage().addActor(new TeachStep1(new OpenPanelCallback(this)));
    }

    public final void checkMilestones() {
        int currentWave = this.world.getWaveManager().getCurrentWaveIndex();
        this.timer.update();
        if(currentWave == 3 && !this.reached3) {
            this.reached3 = true;
            this.timer.start(3.0F, new MilestoneLevel3Callback(this));
        } else if(currentWave == 5 && !this.reached5) {
            this.reached5 = true;
            this.timer.start(3.0F, new MilestoneLevel5Callback(this));
        } else if(currentWave == 1 && !this.reached1) {
            this.reached1 = true;
            this.timer.start(3.0F, new MilestoneLevel1Callback(this));
        }
    }
}
