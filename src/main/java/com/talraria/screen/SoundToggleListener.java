/*
 * Writes the sound check box's state to GameState on each click and passes the same value to the
 * settings panel's listener through onSoundToggled.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameState;

/**
 * Stores the sound setting and notifies the panel's listener.
 */
final class SoundToggleListener extends ClickListener {
	final SettingsPanel panel;
	final private CheckBox checkBox;

	SoundToggleListener(final SettingsPanel panel, final CheckBox checkBox) {
		this.panel = panel;
		this.checkBox = checkBox;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GameState.getInstance().setSoundEnabled(checkBox.isChecked());
		// Reads the same check box state as the line above, so the stored and reported values
		// agree.
		panel.listener.onSoundToggled(checkBox.isChecked());
	}
}
