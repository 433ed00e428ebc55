/*
 * On click, calls advance on the screen it was built with.
 */
package com.talraria.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseClickListener extends ClickListener {
	
	CloseClickListener(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		screen.advance();
	}
	
	final GameScreen screen;
}
