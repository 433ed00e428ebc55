/*
 * Shows a reload animation with a percent label at the screen centre and reports the end through a
 * callback. start records the wall-clock start and the duration. update, called every frame, does
 * work only once per 0.1 s of frame time. Each such step advances the animation and the label, and
 * once the duration has passed it stops the looping sound and calls the callback. draw shows
 * nothing while no reload runs.
 */
package com.talraria.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talraria.game.GameState;
import com.talraria.resource.BitmapTextActor;
import com.talraria.resource.Callback;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

public final class ReloadIndicator {
	
	public ReloadIndicator(BattleScene battle) {
		centerX = battle.getWidth() / 2;
		centerY = battle.getHeight() / 2;
		reloadAnim = GameAssets.getInstance().createSprite("gun/reload");
		reloadSound = GameAssets.getInstance().getMusic("battleSond/reload.ogg");
		TextureAtlas.AtlasRegion fontRegions = GameAssets.getInstance().getBattleAtlas().findRegion("reloadnum");
		// Glyph set covers digits and the percent sign, which is all the label shows.
		progressLabel = new BitmapTextActor(fontRegions, "0123456789%");
	}
	
	public final void update() {
		if (!reloading) return;
		elapsed += Gdx.graphics.getDeltaTime();
		
		// Throttles the animation and label to steps of about 0.1 s, while progress itself uses
		// real time.
		if (elapsed >= 0.1f) {
			elapsed = 0.0f;
			reloadAnim.update();
			int timeElapsed = (int)(System.currentTimeMillis() - startTime);
			if (timeElapsed > durationMs) {
				// Cleared before the callback runs, so isReloading is already false inside it.
				reloading = false;
				if (GameState.getInstance().isSoundEnabled()) {
					reloadSound.stop();
				}
				onFinished.onComplete();
			} else {
				// For example, 1500 ms of 3000 gives 50%.
				int progressPercent = (timeElapsed * 100) / durationMs;
				progressLabel.setText(progressPercent + "%");
			}
		}
		
	}
	
	public final void start(int durationSeconds, Callback complete) {
		onFinished = complete;
		startTime = System.currentTimeMillis();
		// The duration arrives in seconds and is kept in milliseconds to match currentTimeMillis.
		durationMs = durationSeconds * 1000;
		progressLabel.setText("0%");
		reloading = true;
		if (GameState.getInstance().isSoundEnabled()) {
			reloadSound.setLooping(true);
			reloadSound.play();
		}
	}
	
	public final void draw(SpriteBatch batch) {
		if (reloading) {
			reloadAnim.draw(batch, centerX, centerY, 1.0f);
			progressLabel.setPosition(centerX - 14, centerY - 10);
			progressLabel.draw(batch, 1.0f);
		}
	}
	
	public final boolean isReloading() {
		return reloading;
	}
	
	private Music reloadSound;
	private Callback onFinished;
	private long startTime;
	private int centerX;
	private int centerY;
	private boolean reloading;
	private int durationMs;
	private BitmapTextActor progressLabel;
	private SpriteAnimation reloadAnim;
	private float elapsed;
}
