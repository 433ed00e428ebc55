package com.talraria.screen;

final class PanelCallbackAdapter implements SettingsPanelListener {
    final SettingsListener owner;

    PanelCallbackAdapter(SettingsListener parent) {
        owner = parent;
    }

    @Override
    public final void onClose() {
        owner.menu.world.setMenuEnabled(true);
        owner.menu.world.setSettingsOpen(false);
    }

    @Override
    public final void onSoundToggled(boolean soundOn) {
        owner.menu.world.setSoundOn(soundOn);
    }
}
