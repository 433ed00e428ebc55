/*
 * Main menu screen on an 840x480 stretched stage. The constructor loads the menu assets, places
 * the buttons and keeps the start, cup and settings buttons hidden. Each frame, render draws the
 * stage and polls Assets loading; the first time loading reports done it reveals those buttons and
 * may open the daily gift dialog. Cup and settings clicks set inputLocked, and onDismiss or the
 * settings callback clears it, so only one panel is open at a time.
 */
package com.talraria.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;

public final class MainMenuScreen implements Screen, DismissCallback {
    /**
     * Static so it is loaded once and kept across menu instances; dispose does not release it.
     */
    static Sound buttonSound;
    /**
     * Set by the cup and settings listeners before they open a panel, and cleared by onDismiss or
     * SettingsCallback.onClose.
     */
    boolean inputLocked;
    private boolean animPlayed;//只执行一次
    private OrthographicCamera camera;
    Stage stage;
    int viewWidth;
    int viewHeight;
    private TextureAtlas atlas;
    private Texture backTexture;
    Music music;
    private ImageButton startButton;
    private ImageButton cupButton;
    private ImageButton settingsButton;
    private int offsetX;
    private int offsetY;

    public MainMenuScreen() {
        // Catches the Android back key so it does not close the app directly from this screen.
        Gdx.input.setCatchBackKey(true);
        camera = new OrthographicCamera();
        viewWidth = 840;
        viewHeight = 480;
        stage = new Stage(new StretchViewport(viewWidth, viewHeight));
        // The stage becomes the input processor, so its buttons and listeners receive all touches.
        Gdx.input.setInputProcessor(stage);
        atlas = new TextureAtlas(Gdx.files.internal("ui/first/firstscreen.atlas"));
        backTexture = new Texture(Gdx.files.internal("ui/first/back.png"));
        music = Gdx.audio.newMusic(Gdx.files.internal("ui/first/back.ogg"));
        if (buttonSound == null)
            buttonSound = Gdx.audio.newSound(Gdx.files.internal("ui/first/button.ogg"));
        Image bg = new Image(backTexture);
        // Centres the background in the 840x480 view; every button position is offset from this
        // corner.
        offsetX = (int) ((viewWidth - bg.getWidth()) / 2.0F);
        offsetY = (int) ((viewHeight - bg.getHeight()) / 2.0F);
        bg.setPosition(offsetX, offsetY);
        stage.addActor(bg);
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.down = new TextureRegionDrawable(atlas.findRegion("exitdown"));
        style.up = new TextureRegionDrawable(atlas.findRegion("exitup"));
        ImageButton exitButton = new ImageButton(style);
        exitButton.setPosition(offsetX + 5, offsetY + bg.getHeight() - 90);
        stage.addActor(exitButton);
        exitButton.addListener(new ExitButtonListener(this));
        ImageButton.ImageButtonStyle cupStyle = new ImageButton.ImageButtonStyle();
        cupStyle.down = new TextureRegionDrawable(atlas.findRegion("cupdown"));
        cupStyle.up = new TextureRegionDrawable(atlas.findRegion("cupup"));
        cupButton = new ImageButton(cupStyle);
        cupButton.setPosition(offsetX + 20, offsetY + 120);
        stage.addActor(cupButton);
        cupButton.addListener(new CupButtonListener(this));
        // The cup, settings and start buttons start hidden and are revealed in render once Assets
        // loading is complete.
        cupButton.setVisible(false);
        ImageButton.ImageButtonStyle settingsStyle = new ImageButton.ImageButtonStyle();
        settingsStyle.down = new TextureRegionDrawable(atlas.findRegion("setdown"));
        settingsStyle.up = new TextureRegionDrawable(atlas.findRegion("setup"));
        settingsButton = new ImageButton(settingsStyle);
        settingsButton.setPosition(bg.getWidth() + offsetX - 100, offsetY + 32);
        stage.addActor(settingsButton);
        settingsButton.addListener(new SettingsButtonListener(this));
        settingsButton.setVisible(false);
        ImageButton.ImageButtonStyle startStyle = new ImageButton.ImageButtonStyle();
        startStyle.down = new TextureRegionDrawable(atlas.findRegion("startdown"));
        startStyle.up = new TextureRegionDrawable(atlas.findRegion("startup"));
        startButton = new ImageButton(startStyle);
        startButton.setPosition(offsetX + 280, offsetY + 10);
        stage.addActor(startButton);
        startButton.addListener(new StartButtonListener(this));
        startButton.setVisible(false);
        // Menu music starts only when sound is enabled; the settings callback can start or stop it
        // later.
        if (GameState.getInstance().isSoundEnabled()) music.play();
    }

    //面板关闭时触发,解除输入锁定
    @Override
    public final void onDismiss() {
        // Called when a panel closes, so cup and settings clicks work again.
        inputLocked = false;
    }

    @Override
    public final void dispose() {
        stage.dispose();
        backTexture.dispose();
        atlas.dispose();
        music.dispose();
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.2f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        // updateLoading is polled every frame. animPlayed makes the reveal and the gift check run
        // at most once per screen instance.
        if (Assets.getInstance().updateLoading() && !animPlayed) {
            animPlayed = true;
            startButton.setVisible(true);
            settingsButton.setVisible(true);
            cupButton.setVisible(true);

            // Whole hours since the last claim, using integer division. For example, 30.5 hours of
            // milliseconds gives 30, which opens the dialog.
            int hours = (int) ((System.currentTimeMillis() - GameState.getInstance().getTime()) / 3600000);
            // Below 24 hours no dialog is shown; the dialog itself decides whether the streak
            // continues or resets.
            if (hours >= 24) {
                stage.addActor(new DailyGiftDialog(hours));
            }
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
    }
}
