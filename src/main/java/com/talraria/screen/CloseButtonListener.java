/*
 * Closes the settings panel when its close button is clicked. The panel is detached from its
 * parent first, and only then is the panel's listener told through onClose.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Removes the settings panel and notifies its listener.
 */
final class CloseButtonListener extends ClickListener {
	final SettingsPanel panel;

	CloseButtonListener(final SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		panel.remove();
		panel.listener.onClose();
	}
}
