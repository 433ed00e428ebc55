/*
 * Settings panel callbacks for the main menu: they release the input lock on close and start or
 * stop the menu music when sound is toggled.
 */
package com.talraria.screen;

final class SettingsCallback implements SettingsPanelListener {
    final SettingsButtonListener button;

    SettingsCallback(SettingsButtonListener settingsButtonListener) {
        button = settingsButtonListener;
    }

    @Override
    public final void onClose() {
        button.screen.inputLocked = false;
    }

    @Override
    public final void onSoundToggled(boolean isPlaying) {
        // The current playing state is checked before acting, so a repeated toggle to the same
        // state does nothing.
        if (!isPlaying && button.screen.music.isPlaying()) button.screen.music.stop();
        else if (isPlaying && !button.screen.music.isPlaying()) button.screen.music.play();
    }
}
