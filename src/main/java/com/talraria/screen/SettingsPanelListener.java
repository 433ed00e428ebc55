package com.talraria.screen;

/**
 * Interface for objects that want to receive events from the settings panel.
 */
public interface SettingsPanelListener {

	public void onClose();

	/**
	 * isEnabled is the checkbox state after the click.
	 */
	public void onSoundToggled(boolean isEnabled);
}
