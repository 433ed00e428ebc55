/*
 * Builds a fixed-size settings panel centred on a given point. It holds a background image, a
 * close button and two image-only check boxes, one for the accelerometer and one for sound. Each
 * check box starts from the current GameState value. Each has a click listener that writes the new
 * value back to GameState. The close and sound listeners also report to the panel's listener
 * field, which they read directly.
 */
package com.talraria.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;

/**
 * Group that displays various widgets for displaying the game settings.
 * 
 * This panel will allow the user to enable/disable sound and
 * accelerometer support.
 */
public final class SettingsPanel extends WidgetGroup {
	/**
	 * Left package-private so the click listeners in this package can call it; it is assigned
	 * once, in the constructor.
	 */
	SettingsPanelListener listener;

	public SettingsPanel(final SettingsPanelListener listener, final int x, final int y) {
		this.listener = listener;
		this.setSize(349, 152);
		// This uses the size set just above, so the two calls must stay in this order. With
		// 349×152, x=400 and y=240 give a position of (225.5, 164).
		this.setPosition(x - getWidth() / 2, y - getHeight() / 2);
		
		TextureAtlas atlas = Assets.getInstance().getSetupAtlas();
		// Added first so it is drawn beneath every widget added after it.
		addActor(new Image(atlas.findRegion("back")));
		TextureAtlas publicAtlas = Assets.getInstance().getPublicAtlas();
		ButtonStyle closeStyle = new ButtonStyle();
		closeStyle.down = new TextureRegionDrawable(publicAtlas.findRegion("closedown"));
		closeStyle.up = new TextureRegionDrawable(publicAtlas.findRegion("closeup"));
		final Button close = new Button(closeStyle);
		close.setPosition(290, 107);
		// Its click removes this panel and then calls listener.onClose().
		close.addListener(new CloseButtonListener(this));

		addActor(close);
		
		final CheckBoxStyle checkTouch = new CheckBoxStyle();
		checkTouch.checkboxOn = new TextureRegionDrawable(atlas.findRegion("touchon"));
		checkTouch.checkboxOff = new TextureRegionDrawable(atlas.findRegion("touchoff"));
		checkTouch.font = new BitmapFont();
		checkTouch.fontColor = Color.BLACK;
		
		final CheckBox accelerometer = new CheckBox("", checkTouch);
		accelerometer.setPosition(152, 63);
		// Shows the stored accelerometer setting before any click handling is attached.
		accelerometer.setChecked(GameState.getInstance().isAccelerometerEnabled());
		addActor(accelerometer);
		// On a click, this listener may uncheck the box again when the device has no
		// accelerometer.
		accelerometer.addListener(new VibrationToggleListener(this, accelerometer));

		final CheckBoxStyle checkSound = new CheckBoxStyle();
		checkSound.checkboxOn = new TextureRegionDrawable(atlas.findRegion("soundon"));
		checkSound.checkboxOff = new TextureRegionDrawable(atlas.findRegion("soundoff"));
		checkSound.font = new BitmapFont();
		checkSound.fontColor = Color.BLACK;
		
		final CheckBox sound = new CheckBox("", checkSound);
		sound.setPosition(152, 15);
		// Like the accelerometer box, this starts from the stored setting instead of a default.
		sound.setChecked(GameState.getInstance().isSoundEnabled());
		addActor(sound);
		sound.addListener(new SoundToggleListener(this, sound));
	}

}
