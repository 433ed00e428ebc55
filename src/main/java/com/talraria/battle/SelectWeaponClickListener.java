/*
 * On click, starts a reload whose length comes from the current gun's burst count; it does nothing
 * when the reserve is empty.
 */
package com.talraria.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SelectWeaponClickListener extends ClickListener {

	SelectWeaponClickListener(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		screen.battleScene.startReload(screen.battleScene.getCurrentScene().getBurstCount());
	}
	
	final GameScreen screen;
}
