/*
 * Builds the mode select screen on an 840 by 480 stretched stage: a background image, two mode
 * buttons, a back button, a stage select panel that starts hidden, and looping music. The button
 * listeners keep a reference to the screen and reach the package-private selectPanel and music
 * fields, so the constructor sets both before any click can arrive. The constructor makes the
 * stage the input processor. render clears, acts and draws it each frame, and dispose frees the
 * stage alone.
 */
package com.talraria.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;

/**
 * Mode select screen between the main menu and a stage: the first mode lists stages 0 to 16,
 * the second stages 17 to 32.
 */
public final class MenuScreen implements Screen {
    private Stage stage;
    /**
     * Read by ModeButtonListener, which fills the panel and then shows it.
     */
    StageSelectPanel selectPanel;
    /**
     * Stopped by BackButtonListener before it leaves the screen.
     */
    Music music;

    public MenuScreen() {
        // Catching the back key sends it to the input processor instead of letting the system
        // handle it.
        Gdx.input.setCatchBackKey(true);
        stage = new Stage(new StretchViewport(840, 480));
        Gdx.input.setInputProcessor(stage);
        stage.addActor(new Image(Assets.getInstance().getModBack()));
        TextureAtlas atlas = Assets.getInstance().getModAtlas();
        addButton(atlas, "mode1", 120, 160, new ModeButtonListener(this, true));
        addButton(atlas, "mode2", 500, 160, new ModeButtonListener(this, false));
        addButton(atlas, "back", 10, 410, new BackButtonListener(this));
        selectPanel = new StageSelectPanel(this, Assets.getInstance().getChooseAtlas());
        // Added after the buttons so the panel draws over them when it is shown.
        stage.addActor(selectPanel.getPanel());
        selectPanel.setPanelVisible(false);
        music = Assets.getInstance().getModBackMusic();
        music.setLooping(true);
        // The isPlaying check keeps a track that is already playing from being restarted.
        if (GameState.getInstance().isSoundEnabled() && !music.isPlaying()) music.play();
    }

    // Adds a button whose up and down images are the regions name and name + "down".
    private void addButton(TextureAtlas atlas, String name, int x, int y, ClickListener listener) {
        ImageButton button = new ImageButton(new TextureRegionDrawable(atlas.findRegion(name)),
                new TextureRegionDrawable(atlas.findRegion(name + "down")));
        button.setPosition(x, y);
        button.addListener(listener);
        stage.addActor(button);
    }

    public final Stage getStage() {
        return stage;
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    /**
     * Frees only the stage; the textures and sounds belong to Assets.
     */
    @Override
    public final void dispose() {
        stage.dispose();
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }
}
