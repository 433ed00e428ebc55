/*
 * On click, toggles the screen's panel unless it is already animating or the battle is paused.
 */
package com.talraria.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShootClickListener extends ClickListener {
	
	ShootClickListener(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void clicked (InputEvent event, float x, float y) {
		if (!screen.panelAnimating && !screen.battleScene.isPaused()) {
			screen.togglePanel();
		}
	}
	
	final GameScreen screen;
}
