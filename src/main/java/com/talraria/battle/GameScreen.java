/*
 * Battle screen for libGDX: it builds the HUD on a Stage, draws the BattleScene each frame under
 * that stage, turns touches into aiming and firing, and swaps the bottom bullet and shell panels.
 * initialize must run before render or any input, because it creates the batch, camera, stage,
 * multiplexer and HUD actors and reads GameState into world; the constructor only loads battle
 * assets and makes the BattleScene. Touch handling keeps two TouchPoints, one for aiming
 * (dragTouch) and one for firing (activeTouch), and they may be the same object. Tutorial
 * callbacks in this package reach into its package-private fields to pause the game, lock input or
 * slide panels.
 */
package com.talraria.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talraria.game.GameState;
import com.talraria.attackherodroid.MainActivity;
import com.talraria.battle.gun.RifleGun;
import com.talraria.battle.gun.ShellGun;
import com.talraria.reward.RewardBanner;
import com.talraria.resource.Assets;
import com.talraria.resource.BitmapTextActor;
import com.talraria.resource.CountdownTimer;
import com.talraria.resource.GameAssets;
import com.talraria.resource.RevealActor;
import com.talraria.resource.TouchPoint;
import com.talraria.screen.ResultPanel;
import com.talraria.screen.ShowcasePanel;
import com.talraria.screen.PauseMenu;
import com.talraria.screen.StoryDialog;

public final class GameScreen implements InputProcessor, Screen {
    /**
     * Tracks whether this screen should react to touches. Only setInputEnabled sets it, and every
     * touch handler returns early while it is false.
     */
    private boolean inputEnabled = true;
    /**
     * Virtual width and height used by the camera, stage viewport, HUD layout and BattleScene;
     * touches are scaled into this 840x480 space.
     */
    private int width = 840;
    private int height = 480;

    private TextureAtlas atlas;

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Stage stage;
    private InputMultiplexer multiplexer;

    private BitmapTextActor shellCounter;
    private BitmapTextActor bulletCounter;
    private BitmapTextActor reloadCounter;
    private BitmapTextActor progressCounter;
    private RevealActor hpBar;
    private RevealActor progressBar;
    private RevealActor bulletBar;
    /**
     * bulletGroup starts visible and shellGroup starts hidden; togglePanel and the
     * Show*PanelCallback classes slide them in and out.
     */
    WidgetGroup bulletGroup;
    WidgetGroup shellGroup;
    PauseMenu hudPanel;
    private ResultPanel actionPanel;

    private Music music;

    private RewardBanner topBar;

    /**
     * Shared GameState singleton, null until initialize assigns it; render, the touch handlers,
     * startNewGame and dispose all read it.
     */
    GameState world;

    BattleScene battleScene;

    /**
     * togglePanel sets this true when a swap starts, and whichever Show*PanelCallback finishes the
     * swap clears it.
     */
    boolean panelAnimating;

    /**
     * Sum of render deltas; the HUD refresh block runs only on frames where it is at least 0.2.
     */
    private float frameTimer;

    /**
     * Schedules the callback of a panel swap; render calls its update each frame, after the stage
     * acts.
     */
    private CountdownTimer timer;

    /**
     * Touch whose drags move the aim; it may be the same object as activeTouch when one finger
     * both fires and aims.
     */
    private TouchPoint dragTouch;

    /**
     * Touch that began inside the right panel and fires; its touchUp clears it and stops firing.
     */
    private TouchPoint activeTouch;

    /**
     * 1 while the bullet panel is active, 2 while the shell panel is. togglePanel picks its
     * direction from this value; after initialize sets 1, only the Show*PanelCallback classes
     * change it.
     */
    int panelState;

    /**
     * Created only by EmptyAmmoCallback at tutorial state 0; render checks for null before using
     * it.
     */
    MilestoneTrigger milestones;

    /**
     * Loads battle assets and builds the BattleScene at 840x480; the batch, stage, HUD and world
     * stay null until initialize runs.
     */
    public GameScreen() {
        GameAssets.getInstance().loadBattleAssets();
        this.battleScene = new BattleScene(this.width, this.height, this);
    }

    /**
     * Maps a device x into the 840-wide virtual space with integer math, multiplying before
     * dividing so precision is not lost; e.g. x=540 on a 1080-px-wide screen gives
     * 840*540/1080=420.
     */
    private int toScreenX(int x) {
        return this.width * x / Gdx.graphics.getWidth();
    }

    /**
     * Same mapping for y over 480. No flip is applied, so y keeps the top-down direction of touch
     * coordinates.
     */
    private int toScreenY(int y) {
        return this.height * y / Gdx.graphics.getHeight();
    }

    /**
     * Adds the pause menu and result panel after the other HUD actors so they draw on top, then
     * closes and hides them until needed.
     */
    private void addHudActors() {
        this.stage.addActor(this.hudPanel);
        this.hudPanel.close();
        this.stage.addActor(this.actionPanel);
        this.actionPanel.hidePanel();
    }

    public static boolean isSaveLoaded() {
        return GameAssets.getInstance().update();
    }

    /**
     * Per frame: clear to dark blue, act the stage, tick the panel timer, draw the BattleScene
     * with the camera projection, draw the stage over it, refresh the HUD, then apply tilt aiming.
     * The stage acts with Gdx.graphics.getDeltaTime, while frameTimer and tilt use the delta
     * argument.
     */
    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.2F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        this.stage.act(Gdx.graphics.getDeltaTime());
        this.timer.update();
        this.batch.begin();
        this.battleScene.render(this.batch);
        this.batch.flush();
        this.batch.end();
        this.stage.draw();
        this.frameTimer += delta;
        // The refresh is skipped entirely while the BattleScene is paused, so bars and counters
        // keep their last values under dialogs and milestone checks wait.
        if (this.frameTimer >= 0.2F) {
            if (!this.battleScene.isPaused()) {
                this.hpBar.setProgress(this.world.getHealth());
                this.progressBar.setProgress(this.battleScene.getWaveProgress());
                this.bulletBar.setProgress(this.world.getClipAmmo());
                // The counter reads clip/reserve, e.g. 12/60; the slash is in this
                // BitmapTextActor's character set.
                this.bulletCounter.setText(this.world.getClipAmmo() + "/" + this.world.getReserveAmmo());
                this.shellCounter.setText(String.valueOf(this.world.getShells()));
                // Wave progress feeds the bar directly and the counter as a truncated percent:
                // 0.456 becomes 45%.
                this.progressCounter.setText((int)(this.battleScene.getWaveProgress() * 100.0F) + "%");
                this.reloadCounter.setText(String.valueOf(this.world.getStrikeCount()));
                // At exactly zero health the exit is posted, so dispose runs after this frame
                // rather than while the batch and stage are still in use.
                if (this.world.getHealth() == 0.0F) {
                    Gdx.app.postRunnable(new ExitToMenuRunnable(this));
                }

                // Milestone checks ride on the same unpaused refresh frames, which also drive the
                // MilestoneTrigger's own timer.
                if (this.milestones != null) {
                    this.milestones.checkMilestones();
                }
            }
        }

        // Tilt aiming
        if (this.world.isAccelerometerEnabled()) {
            // Tilt aim is scaled by 500 per second of delta and truncated to int; e.g. an
            // accelerometer Y of 1 at delta 0.016 moves 8 units.
            int aimDx = (int)(Gdx.input.getAccelerometerY() * 500.0F * delta);
            // The X reading is offset by 7, so holding the device at a reading of 7 gives no
            // vertical aim.
            int aimDy = (int)((Gdx.input.getAccelerometerX() - 7.0F) * 500.0F * delta);
            this.battleScene.getCurrentScene().move(aimDx, aimDy);
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    public final void setHudLevel(int level) {
        this.topBar.showReward(level);
    }

    @Override
    public final void show() {
    }

    public final void setGamePaused(boolean paused) {
        this.battleScene.setPaused(paused);
    }

    /**
     * Launches a strike only when input isn't locked, the scene isn't paused and strikes remain.
     * ResumeAndAdvanceCallback calls it after the wave-5 tutorial step.
     */
    public final void advance() {
        if (!this.battleScene.isInputLocked() && !this.battleScene.isPaused() && this.world.getStrikeCount() != 0) {
            this.battleScene.tryLaunchStrike();
        }
    }

    /**
     * Looping is set on every call, but play or stop runs only when the state differs, so repeated
     * calls neither restart nor re-stop the track.
     */
    public final void setMusicPlaying(boolean playing) {
        this.music.setLooping(true);
        if(playing && !this.music.isPlaying()) {
            this.music.play();
        } else if(!playing && this.music.isPlaying()) {
            this.music.stop();
        }
    }

    /**
     * Shows the result panel with the given value; startNewGame passes 100.
     */
    public final void setProgress(int target) {
        this.actionPanel.showResult(target);
    }

    /**
     * Disabling removes this processor from the multiplexer, stops firing at once and drops both
     * tracked touches. Enabling adds the processor back, after the stage.
     */
    public final void setInputEnabled(boolean enabled) {
        this.inputEnabled = enabled;
        if (enabled) {
            // Unlike initialize, which puts this screen ahead of the stage.
            this.multiplexer.addProcessor(this);
        } else {
            this.multiplexer.removeProcessor(this);
            this.battleScene.stopFiring(false);
            this.dragTouch = null;
            this.activeTouch = null;
        }

    }

    /**
     * Besides building the HUD, it sets the music and the starting panel state, and it may pause
     * at once for a story dialog or, at level 0, for the showcase panel.
     */
    public final void initialize() {
        Gdx.input.setCatchBackKey(true);
        this.batch = new SpriteBatch();
        this.camera = new OrthographicCamera();
        StretchViewport viewport = new StretchViewport(this.width, this.height);
        this.stage = new Stage(viewport, this.batch);
        this.camera.setToOrtho(false, this.width, this.height);
        this.multiplexer = new InputMultiplexer();
        this.multiplexer.addProcessor(this);
        this.multiplexer.addProcessor(this.stage);
        // This screen is ahead of the stage in the multiplexer, but every handler here returns
        // false, so touches reach the stage too.
        Gdx.input.setInputProcessor(this.multiplexer);
        this.atlas = GameAssets.getInstance().getBattleAtlas();
        // The scene is initialized before the HUD, which reads battleScene.getHeight() to place
        // the progress counter.
        this.battleScene.initialize();
        this.hudPanel = new PauseMenu(this, this.width / 2, this.height / 2);
        this.actionPanel = new ResultPanel(this, this.width / 2, this.height / 2);
        this.topBar = new RewardBanner(this.height - 120);
        this.stage.addActor(this.topBar);
        this.world = GameState.getInstance();
        // Levels up to 16 use the '2'-suffixed art, their own offsets and the
        // Resume/Shoot/Close/Weapon listeners. Higher levels use the plain art and the
        // Pause/Fire/Dismiss/SelectWeapon listeners; they also put the progress bar on the stage
        // and add an add-shell button.
        if(this.world.getLevel() <= 16) {
            Image pauseBack = new Image(this.atlas.findRegion("pauseback2"));
            pauseBack.setPosition(this.width - pauseBack.getWidth(), this.height - pauseBack.getHeight());
            this.stage.addActor(pauseBack);
            Sprite pauseDownSprite = new Sprite(this.atlas.findRegion("pausedown2"));
            Sprite pauseUpSprite = new Sprite(this.atlas.findRegion("pauseup2"));
            ImageButtonStyle pauseStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(pauseUpSprite), new SpriteDrawable(pauseDownSprite), (Drawable)null);
            ImageButton pauseButton = new ImageButton(pauseStyle);
            pauseButton.setPosition(this.width - 80, this.height - 43);
            pauseButton.addListener(new ResumeClickListener(this));
            this.stage.addActor(pauseButton);
            Sprite changeDownSprite = new Sprite(this.atlas.findRegion("changedown1"));
            Sprite changeUpSprite = new Sprite(this.atlas.findRegion("changeup2"));
            ImageButtonStyle changeStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(changeUpSprite), new SpriteDrawable(changeDownSprite), (Drawable)null);
            ImageButton changeButton = new ImageButton(changeStyle);
            changeButton.setPosition(this.width - changeButton.getWidth(), 180.0F);
            changeButton.addListener(new ShootClickListener(this));
            this.stage.addActor(changeButton);
            Sprite coverDownSprite = new Sprite(this.atlas.findRegion("coverdown2"));
            Sprite coverUpSprite = new Sprite(this.atlas.findRegion("coverup2"));
            ImageButtonStyle coverStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(coverUpSprite), new SpriteDrawable(coverDownSprite), (Drawable)null);
            ImageButton coverButton = new ImageButton(coverStyle);
            coverButton.setPosition(this.width - coverButton.getWidth(), 280.0F);
            coverButton.addListener(new CloseClickListener(this));
            this.stage.addActor(coverButton);
            this.reloadCounter = new BitmapTextActor(this.atlas.findRegion("progressnum"), "0123456789%");
            // The reload counter is anchored to the cover button, 52 right of and 2 above its
            // corner.
            this.reloadCounter.setPosition(coverButton.getX() + 52.0F, coverButton.getY() + 2.0F);
            this.stage.addActor(this.reloadCounter);
            Image hpBack = new Image(this.atlas.findRegion("hpback2"));
            hpBack.setPosition(0.0F, this.height - hpBack.getHeight());
            this.stage.addActor(hpBack);
            this.hpBar = new RevealActor(this.atlas.findRegion("hpbar2"), 100.0F, true);
            this.hpBar.setPosition(58.0F, this.height - 21);
            this.stage.addActor(this.hpBar);
            Image progressLabel = new Image(this.atlas.findRegion("text1"));
            progressLabel.setPosition(90.0F, this.height - 52);
            this.stage.addActor(progressLabel);
            this.progressCounter = new BitmapTextActor(this.atlas.findRegion("progressnum"), "0123456789%");
            this.progressCounter.setPosition(160.0F, this.battleScene.getHeight() - 50);
            this.stage.addActor(this.progressCounter);
            this.progressBar = new RevealActor(this.atlas.findRegion("progressbar"), 1.0F, true);
            this.bulletGroup = new WidgetGroup();
            Image bulletBack = new Image(this.atlas.findRegion("bulletback2"));
            bulletBack.setPosition(40.0F, 0.0F);
            this.bulletGroup.addActor(bulletBack);
            this.bulletCounter = new BitmapTextActor(this.atlas.findRegion("bulletnum2"), "0123456789/");
            this.bulletCounter.setPosition(428.0F, 19.0F);
            this.bulletGroup.addActor(this.bulletCounter);
            this.bulletBar = new RevealActor(this.atlas.findRegion("bulletbar2"), 500.0F, false);
            this.bulletBar.setPosition(65.0F, 21.0F);
            this.bulletGroup.addActor(this.bulletBar);
            Sprite addBulletDownSprite = new Sprite(this.atlas.findRegion("addbulletdown2"));
            Sprite addBulletUpSprite = new Sprite(this.atlas.findRegion("addbulletup2"));
            ImageButtonStyle addBulletStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(addBulletUpSprite), new SpriteDrawable(addBulletDownSprite), (Drawable)null);
            ImageButton addBulletButton = new ImageButton(addBulletStyle);
            addBulletButton.setPosition(545.0F, 11.0F);
            this.bulletGroup.addActor(addBulletButton);
            this.bulletGroup.setPosition(0.0F, 0.0F);
            this.stage.addActor(this.bulletGroup);
            addBulletButton.addListener(new WeaponClickListener(this));
            this.shellGroup = new WidgetGroup();
            Image shellBack = new Image(this.atlas.findRegion("shellback2"));
            this.shellGroup.addActor(shellBack);
            this.shellCounter = new BitmapTextActor(this.atlas.findRegion("bulletnum2"), "0123456789/");
            this.shellCounter.setPosition(166.0F, 18.0F);
            this.shellGroup.addActor(this.shellCounter);
            this.shellGroup.setPosition(150.0F, 0.0F);
            this.stage.addActor(this.shellGroup);
            // The shell group starts hidden; togglePanel and ShowShellPanelCallback reveal it and
            // slide it in from y=-55.
            this.shellGroup.setVisible(false);
            this.addHudActors();
        } else {
            Image pauseBack = new Image(this.atlas.findRegion("pauseback"));
            pauseBack.setPosition(this.width - pauseBack.getWidth(), this.height - pauseBack.getHeight());
            this.stage.addActor(pauseBack);
            Sprite pauseDownSprite = new Sprite(this.atlas.findRegion("pausedown"));
            Sprite pauseUpSprite = new Sprite(this.atlas.findRegion("pauseup"));
            ImageButtonStyle pauseStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(pauseUpSprite), new SpriteDrawable(pauseDownSprite), (Drawable)null);
            ImageButton pauseButton = new ImageButton(pauseStyle);
            pauseButton.setPosition(this.width - 82, this.height - 45);
            pauseButton.addListener(new PauseClickListener(this));
            this.stage.addActor(pauseButton);
            Sprite changeDownSprite = new Sprite(this.atlas.findRegion("changedown"));
            Sprite changeUpSprite = new Sprite(this.atlas.findRegion("changeup"));
            ImageButtonStyle changeStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(changeUpSprite), new SpriteDrawable(changeDownSprite), (Drawable)null);
            ImageButton changeButton = new ImageButton(changeStyle);
            changeButton.setPosition(this.width - changeButton.getWidth(), 180.0F);
            changeButton.addListener(new FireClickListener(this));
            this.stage.addActor(changeButton);
            Sprite coverDownSprite = new Sprite(this.atlas.findRegion("coverdown"));
            Sprite coverUpSprite = new Sprite(this.atlas.findRegion("coverup"));
            ImageButtonStyle coverStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(coverUpSprite), new SpriteDrawable(coverDownSprite), (Drawable)null);
            ImageButton coverButton = new ImageButton(coverStyle);
            coverButton.setPosition(this.width - coverButton.getWidth(), 280.0F);
            coverButton.addListener(new DismissClickListener(this));
            this.stage.addActor(coverButton);
            this.reloadCounter = new BitmapTextActor(this.atlas.findRegion("reloadnum"), "0123456789%");
            this.reloadCounter.setPosition(coverButton.getX() + 52.0F, coverButton.getY() + 2.0F);
            this.stage.addActor(this.reloadCounter);
            Image hpBack = new Image(this.atlas.findRegion("hpback"));
            hpBack.setPosition(0.0F, this.height - hpBack.getHeight());
            this.stage.addActor(hpBack);
            this.hpBar = new RevealActor(this.atlas.findRegion("hpbar"), 100.0F, true);
            this.hpBar.setPosition(28.0F, this.height - 26);
            this.stage.addActor(this.hpBar);
            Image progressLabel = new Image(this.atlas.findRegion("text1"));
            progressLabel.setPosition(90.0F, this.height - 62);
            this.stage.addActor(progressLabel);
            this.progressCounter = new BitmapTextActor(this.atlas.findRegion("progressnum"), "0123456789%");
            this.progressCounter.setPosition(160.0F, this.battleScene.getHeight() - 60);
            this.stage.addActor(this.progressCounter);
            this.progressBar = new RevealActor(this.atlas.findRegion("progressbar"), 1.0F, true);
            this.progressBar.setPosition(36.0F, this.height - 32);
            this.stage.addActor(this.progressBar);
            this.bulletGroup = new WidgetGroup();
            Image bulletBack = new Image(this.atlas.findRegion("bulletback"));
            this.bulletGroup.addActor(bulletBack);
            this.bulletCounter = new BitmapTextActor(this.atlas.findRegion("bulletnum"), "0123456789/");
            this.bulletCounter.setPosition(415.0F, 15.0F);
            this.bulletGroup.addActor(this.bulletCounter);
            this.bulletBar = new RevealActor(this.atlas.findRegion("bulletbar"), 500.0F, false);
            this.bulletBar.setPosition(60.0F, 12.0F);
            this.bulletGroup.addActor(this.bulletBar);
            Sprite addBulletDownSprite = new Sprite(this.atlas.findRegion("addbulletdown"));
            Sprite addBulletUpSprite = new Sprite(this.atlas.findRegion("addbulletup"));
            ImageButtonStyle addBulletStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(addBulletUpSprite), new SpriteDrawable(addBulletDownSprite), (Drawable)null);
            ImageButton addBulletButton = new ImageButton(addBulletStyle);
            addBulletButton.setPosition(548.0F, 5.0F);
            this.bulletGroup.addActor(addBulletButton);
            this.bulletGroup.setPosition(0.0F, 0.0F);
            this.stage.addActor(this.bulletGroup);
            addBulletButton.addListener(new SelectWeaponClickListener(this));
            this.shellGroup = new WidgetGroup();
            Image shellBack = new Image(this.atlas.findRegion("shellback"));
            this.shellGroup.addActor(shellBack);
            this.shellCounter = new BitmapTextActor(this.atlas.findRegion("bulletnum"), "0123456789/");
            this.shellCounter.setPosition(255.0F, 15.0F);
            this.shellGroup.addActor(this.shellCounter);
            Sprite addShellDownSprite = new Sprite(this.atlas.findRegion("addshelldown"));
            Sprite addShellUpSprite = new Sprite(this.atlas.findRegion("addshellup"));
            ImageButtonStyle addShellStyle = new ImageButtonStyle((Drawable)null, (Drawable)null, (Drawable)null, new SpriteDrawable(addShellUpSprite), new SpriteDrawable(addShellDownSprite), (Drawable)null);
            ImageButton addShellButton = new ImageButton(addShellStyle);
            addShellButton.setPosition(328.0F, 5.0F);
            this.shellGroup.addActor(addShellButton);
            this.shellGroup.setPosition(150.0F, 0.0F);
            this.stage.addActor(this.shellGroup);
            this.shellGroup.setVisible(false);
            this.addHudActors();
        }

        // The menu music is stopped before battle music is fetched; setMusicPlaying then starts
        // the new track only when sound is enabled.
        Assets.getInstance().getModBackMusic().stop();
        this.music = GameAssets.getInstance().getBattleMusic();
        this.setMusicPlaying(this.world.isSoundEnabled());
        // The bullet panel starts active, matching bulletGroup visible and shellGroup hidden.
        this.panelState = 1;
        this.timer = new CountdownTimer();
        // Story dialogs pause the scene and take this screen out of touch input while the dialog
        // is on the stage.
        if(this.battleScene.getWaveManager().hasDialogs()) {
            this.setGamePaused(true);
            this.setInputEnabled(false);
            this.stage.addActor(new StoryDialog(this.battleScene.getWaveManager(), this));
        }

        // Level 0 also pauses for the showcase panel. Its EmptyAmmoCallback unpauses and, at
        // tutorial state 0, starts the milestone tutorial.
        if(this.world.getLevel() == 0) {
            this.setGamePaused(true);
            this.stage.addActor(new ShowcasePanel(new EmptyAmmoCallback(this)));
        }

        MainActivity.instance.showBanner();
    }

    /**
     * Ends the battle with result 1 and completed set. It pauses and locks input; at tutorial
     * state 0 it also moves to level 1 and sets the tutorial reward and weapon 2. It then shows
     * the result panel at 100.
     */
    public final void startNewGame() {
        this.setGamePaused(true);
        this.setInputEnabled(false);
        if(this.world.getTutorialState() == 0) {
            this.world.setLevel(1);
            this.world.setTutorialReward(11);
            this.world.setGotWeapon(2, true);
        }

        this.world.setResult(1);
        this.world.setCompleted(true);
        this.setProgress(100);
    }

    public final void hide() {
    }

    public final void pause() {
    }

    public final void resume() {
    }

    /**
     * Stops music only when sound is enabled, then frees the stage and batch, clears both bottom
     * groups, resets the scenes, clears both panels, clears GameAssets and disposes the atlas.
     * ExitToMenuRunnable calls it before showing the menu.
     */
    @Override
    public final void dispose() {
        if(this.world.isSoundEnabled()) {
            this.music.stop();
        }

        this.stage.dispose();
        this.batch.dispose();
        this.bulletGroup.clear();
        this.shellGroup.clear();
        this.battleScene.resetScenes();
        this.hudPanel.clear();
        this.actionPanel.clear();
        GameAssets.getInstance().clear();
        this.atlas.dispose();
    }

    /**
     * Coordinates are scaled into virtual space first. A touch in the right panel becomes
     * activeTouch and fires, unless the current gun is a ShellGun with no shells or a RifleGun
     * with clip and reserve both empty. A touch elsewhere takes over aiming only when the fire
     * touch was also aiming. The method returns false in every case, so the stage sees the touch
     * too.
     */
    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        if (this.inputEnabled) {
            x = this.toScreenX(x);
            y = this.toScreenY(y);
            TouchPoint touchPoint = new TouchPoint(x, y, button, pointer);
            if (this.battleScene.isInRightPanel(x, y)) {
                this.activeTouch = touchPoint;
                if (!(this.battleScene.getCurrentScene() instanceof ShellGun) || this.world.getShells() != 0) {
                    if (!(this.battleScene.getCurrentScene() instanceof RifleGun) || this.world.getClipAmmo() != 0 || this.world.getReserveAmmo() != 0) {
                        this.battleScene.triggerShot();
                    }
                }
            } else if (this.dragTouch != null && this.dragTouch == this.activeTouch) {
                this.dragTouch = touchPoint;
            }

            // Runs after both branches, so the first touch becomes the aim touch, even one in the
            // fire panel.
            if (this.dragTouch == null) {
                this.dragTouch = touchPoint;
            }
        }

        return false;
    }

    /**
     * Releasing the fire touch stops firing after the current shot. Releasing the aim touch passes
     * aiming to the fire touch, if one is still held.
     */
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Only pointer ids are compared, so coordinates aren't scaled here.
        if (this.inputEnabled) {
            if (this.activeTouch != null && this.activeTouch.getPointer() == pointer) {
                this.activeTouch = null;
                this.battleScene.stopFiring(true);
            }

            if (this.dragTouch != null && this.dragTouch.getPointer() == pointer) {
                // If the same pointer also fired, activeTouch was just nulled, so aiming is
                // dropped too.
                this.dragTouch = this.activeTouch;
            }
        }

        return false;
    }

    /**
     * Moves the current scene by twice the scaled drag delta, then stores the new position so the
     * next event measures from it; e.g. x going from 400 to 410 moves the scene 20. Ignored while
     * tilt aiming is on.
     */
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        if (this.inputEnabled) {
            screenX = this.toScreenX(screenX);
            screenY = this.toScreenY(screenY);
            if (this.dragTouch != null && this.dragTouch.getPointer() == pointer && !this.world.isAccelerometerEnabled()) {
                this.battleScene.getCurrentScene().move((screenX - this.dragTouch.getX()) * 2, (screenY - this.dragTouch.getY()) * 2);
                this.dragTouch.setX(screenX);
                this.dragTouch.setY(screenY);
            }
        }

        return false;
    }

    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public final boolean keyDown(int keycode) {
        return false;
    }

    public final boolean keyUp(int keycode) {
        return false;
    }

    public final boolean keyTyped(char character) {
        return false;
    }

    /**
     * Does nothing while reloading. Otherwise it slides the active bottom panel to y=-55 over 0.3
     * s and starts a 0.3 timer whose callback slides the other panel up and flips panelState; the
     * scene's mode switches at once. Until that callback runs, panelState still names the old
     * panel.
     */
    public final void togglePanel() {
        if (!this.battleScene.isReloading()) {
            if (this.panelState == 1) {
                this.panelAnimating = true;
                this.bulletGroup.setVisible(true);
                MoveToAction action = Actions.moveTo(this.bulletGroup.getX(), -55.0F, 0.3F);
                this.bulletGroup.addAction(action);
                this.timer.start(0.3F, new ShowShellPanelCallback(this));
                this.battleScene.switchToSkillScene();
            } else {
                this.panelAnimating = true;
                this.shellGroup.setVisible(true);
                MoveToAction action = Actions.moveTo(this.shellGroup.getX(), -55.0F, 0.3F);
                this.shellGroup.addAction(action);
                this.timer.start(0.3F, new ShowBulletPanelCallback(this));
                this.battleScene.switchToGunScene();
            }
        }

    }

    public final Stage getStage() {
        return this.stage;
    }
}
