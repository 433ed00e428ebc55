/*
 * Dismisses the equipment tutorial overlay on any touch that reaches it, then frees the textures
 * the overlay created.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talraria.resource.Callback;

final class GetEquipTeachListener extends InputListener {
    final GetEquipTeach overlay;

    private final Callback callback;

    GetEquipTeachListener(GetEquipTeach overlay, Callback callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        callback.onComplete();
        overlay.remove();
        // Disposal comes after removal, so the detached overlay no longer draws these textures.
        overlay.blackTexture.dispose();
        overlay.getEquipTexture.dispose();
        overlay.teachSprite.getTexture().getTexture().dispose();

        // InputListener's default returns false, so the touch is not claimed and no touchUp
        // follows.
        return super.touchDown(event, x, y, pointer, button);
    }

}
