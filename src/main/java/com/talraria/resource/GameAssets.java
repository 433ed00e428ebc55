/*
 * Holds one shared AssetManager behind a singleton and wraps it for battle resources. The load
 * methods only queue files; callers then call update until it returns true, and only after that
 * can the get methods and createSprite find the assets. A sprite is built from a .png texture and
 * a matching .sprite file sharing one base name. The current level from GameState chooses which
 * support effects and which background music are used, and level 0 adds tutorial resources.
 */
package com.talraria.resource;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talraria.game.GameState;
import com.talraria.stage.effect.EffectType;

import java.util.Random;

/**
 * 战斗资源的加载与获取
 */
public final class GameAssets {
    private static GameAssets INSTANCE = new GameAssets();
    private AssetManager assetManager = new AssetManager();

    private GameAssets() {
    }

    public static GameAssets getInstance() {
        return INSTANCE;
    }

    /**
     * Only builds the sprite; the enemy's .png must already be queued and loaded, since nothing
     * here loads it.
     */
    public final SpriteAnimation loadEnemy(int enemyIndex) {
        return createSprite("enemy/enemy" + enemyIndex);
    }

    /**
     * NONE queues nothing. Otherwise the effect's texture is queued under sceneEffect/ with the
     * label as its base name, plus its sound if the effect has one.
     */
    public final void loadSceneEffect(EffectType effectType) {
        if (effectType != EffectType.NONE) {
            loadTexture("sceneEffect/" + effectType.getLabel());
            if (effectType.hasSound()) {
                loadSound(effectType.getSound());
            }
        }
    }

    public final void loadSound(String path) {
        assetManager.load(path, Sound.class);
    }

    public final AssetManager getAssetManager() {
        return this.assetManager;
    }

    public final Sound getSound(String sound) {
        return this.assetManager.get(sound, Sound.class);
    }

    public final SpriteAnimation getSceneEffect(EffectType effectType) {
        return createSprite("sceneEffect/" + effectType.getLabel());
    }

    public final Music getMusic(String music) {
        return this.assetManager.get(music, Music.class);
    }

    /**
     * Each call does a slice of the queued loading and returns true once all queued assets are
     * loaded.
     */
    public final boolean update() {
        return this.assetManager.update();
    }

    public final void loadBattleAssets() {
        assetManager.load("ui/battle.pack", TextureAtlas.class);
        assetManager.load("ui/pause.pack", TextureAtlas.class);
        assetManager.load("ui/win.png", Texture.class);
        assetManager.load("ui/story.pack", TextureAtlas.class);

        loadTexture("gun/reload");
        loadSceneEffect(EffectType.FALL_GOLD);
        loadSceneEffect(EffectType.FALL_GOLD_PLUS2);

        loadSceneEffect(EffectType.ENEMY_BOMB1);
        loadSceneEffect(EffectType.ENEMY_BOMB2);
        loadSceneEffect(EffectType.ENEMY_BOMB3);

        // Uses the same level-16 threshold as getBattleMusic. Levels up to 16 get the first
        // support plane effects and the first music track, and later levels get the second ones.
        if (GameState.getInstance().getLevel() <= 16) {
            loadSceneEffect(EffectType.SUPORT_PLANE);
            loadSceneEffect(EffectType.SUPORT_PLANE_BOMB);
        } else {
            loadSceneEffect(EffectType.SUPORT_2);
        }
        loadSceneEffect(EffectType.HIT_ENEMY_BLOOD);

        loadSceneEffect(EffectType.HIT_ENEMY_ELEC);
        loadSceneEffect(EffectType.HIT_ENEMY_GOLD);

        loadSceneEffect(EffectType.ADD_BULLET_100);
        loadSceneEffect(EffectType.ADD_HP_50);
        loadSceneEffect(EffectType.ADD_SHELL_5);
        loadSceneEffect(EffectType.Portal);

        assetManager.load("battleSond/back1.ogg", Music.class);
        assetManager.load("battleSond/back2.ogg", Music.class);
        assetManager.load("battleSond/win.ogg", Music.class);
        assetManager.load("battleSond/reload.ogg", Music.class);

        assetManager.load("battleSond/bossbomb.ogg", Sound.class);

        // Extra assets for the opening and the tutorial.
        if (GameState.getInstance().getLevel() == 0) {
            // 第0关额外加载开场与教程资源

            assetManager.load("ui/cg_bg.png", Texture.class);
            loadTexture("ui/kaichang");

            assetManager.load("ui/teach/teach.pack", TextureAtlas.class);
            loadTexture("ui/teach/teach1");
            loadTexture("ui/teach/teach2");
            loadTexture("ui/teach/teach3");
            assetManager.load("battleSond/bossbomb.ogg", Sound.class);
            INSTANCE.loadSound("battleSond/gun/5.ogg");

            loadTexture("gun/gun5");
        }
    }

    public final void loadTexture(String textureName) {
        assetManager.load(textureName + ".png", Texture.class);
    }

    public final SpriteAnimation createSprite(String spritePNGBaseName) {
        // For base name enemy/enemy3, this reads enemy/enemy3.png from the manager and passes
        // enemy/enemy3.sprite as the sprite path.
        return new SpriteAnimation(spritePNGBaseName + ".sprite",
                new TextureRegion(assetManager.get(spritePNGBaseName + ".png", Texture.class)));
    }

    public final void clear() {
        // Unloads every asset in the manager, so the get methods fail until assets are loaded
        // again.
        assetManager.clear();
    }

    public final TextureAtlas getBattleAtlas() {
        return assetManager.get("ui/battle.pack", TextureAtlas.class);
    }

    public final TextureAtlas getStoryAtlas() {
        return assetManager.get("ui/story.pack", TextureAtlas.class);
    }

    public final TextureAtlas getTeachAtlas() {
        return assetManager.get("ui/teach/teach.pack", TextureAtlas.class);
    }

    public final TextureRegion getRandomHurtRegion() {
        // nextInt can be negative, so the remainder lies in -3..3; Math.abs folds it to 0..3,
        // picking one of hurt0 to hurt3.
        return this.assetManager.get("ui/battle.pack", TextureAtlas.class).findRegion("hurt" + Math.abs(new Random().nextInt() % 4));
    }

    public final TextureRegion getHurt4Region() {
        return this.assetManager.get("ui/battle.pack", TextureAtlas.class).findRegion("hurt4");
    }

    public final TextureAtlas getPauseAtlas() {
        return this.assetManager.get("ui/pause.pack", TextureAtlas.class);
    }

    public final Texture getWinTexture() {
        return this.assetManager.get("ui/win.png", Texture.class);
    }

    public final Music getBattleMusic() {
        if (GameState.getInstance().getLevel() <= 16) {
            return this.assetManager.get("battleSond/back1.ogg", Music.class);
        } else {
            return this.assetManager.get("battleSond/back2.ogg", Music.class);
        }
    }

    public final Music getWinMusic() {
        return this.assetManager.get("battleSond/win.ogg", Music.class);
    }

    public final Texture getCgBackground() {
        return this.assetManager.get("ui/cg_bg.png", Texture.class);
    }
}
