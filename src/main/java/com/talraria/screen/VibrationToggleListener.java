/*
 * Keeps the accelerometer setting in GameState in line with the check box on each click. It turns
 * the setting on only when the box is checked and the device reports an accelerometer. Unlike the
 * sound listener, it does not notify the panel's listener.
 */
package com.talraria.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameState;

/**
 * Enables the accelerometer setting only if the device has an accelerometer.
 */
final class VibrationToggleListener extends ClickListener {
	final SettingsPanel panel;

	final private CheckBox checkBox;

	VibrationToggleListener(final SettingsPanel panel, final CheckBox checkBox) {
		this.panel = panel;
		this.checkBox = checkBox;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		if (checkBox.isChecked() && Gdx.input.isPeripheralAvailable(Peripheral.Accelerometer)) {
			GameState.getInstance().setAccelerometerEnabled(true);
		} else {
			// Any other case, including a checked box on a device without an accelerometer, stores
			// false. It also forces the box back to unchecked so the display matches the stored
			// value.
			GameState.getInstance().setAccelerometerEnabled(false);
			checkBox.setChecked(false);
		}
	}
}
