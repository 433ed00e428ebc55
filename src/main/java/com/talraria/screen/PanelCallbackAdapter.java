/*
 * Forwards settings panel callbacks to the owning listener's menu: closing shows the menu again,
 * and the sound toggle starts or stops its world's music.
 */
package com.talraria.screen;

final class PanelCallbackAdapter implements SettingsPanelListener {
    final SettingsListener owner;

    PanelCallbackAdapter(SettingsListener parent) {
        owner = parent;
    }

    @Override
    public final void onClose() {
        owner.menu.show();
    }

    @Override
    public final void onSoundToggled(boolean soundOn) {
        owner.menu.world.setMusicPlaying(soundOn);
    }
}
