/*
 * On click, shows the screen's HUD panel unless the battle is paused.
 */
package com.talraria.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResumeClickListener extends ClickListener {
	
	ResumeClickListener(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (!screen.battleScene.isPaused()) {
			screen.hudPanel.show();
		}
	}
	
	final GameScreen screen;
}
