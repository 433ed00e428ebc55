/*
 * Holds one AssetManager behind a singleton and names every asset path the UI loads. Callers first
 * call queueAssets, then call updateLoading repeatedly, for example once per render, until it
 * returns true. Only after that do the getters return loaded objects, since AssetManager.get fails
 * for an asset that has not finished loading. Each getter must pass exactly the path and type
 * given to load for that asset. disposeAll unloads everything and then disposes the manager
 * itself.
 */
package com.talraria.resource;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Assets {
	/**
	 * Created eagerly during class initialisation, so the manager exists before any call. The
	 * default AssetManager constructor resolves the paths below as internal files.
	 */
	private static Assets instance = new Assets();
	private AssetManager manager = new AssetManager();

	private Assets() {
	}

	public static Assets getInstance() {
		return instance;
	}

	public final AssetManager getManager() {
		return this.manager;
	}

	/**
	 * Does one step of asynchronous loading and returns true once the whole queue is done. Calls
	 * after that keep returning true.
	 */
	public final boolean updateLoading() {
		return this.manager.update();
	}

	/**
	 * Only enqueues the assets; nothing is read from disk until updateLoading runs.
	 */
	public final void queueAssets() {
		this.manager.load("dialogfont.fnt", BitmapFont.class);
		this.manager.load("diary_title.fnt", BitmapFont.class);
		this.manager.load("ui/shop/font.fnt", BitmapFont.class);
		this.manager.load("ui/shop/shop.pack", TextureAtlas.class);
		this.manager.load("ui/shop/guns.pack", TextureAtlas.class);
		this.manager.load("ui/shop/back.png", Texture.class);
		this.manager.load("ui/mod/mod.pack", TextureAtlas.class);
		this.manager.load("ui/mod/back.png", Texture.class);
		this.manager.load("ui/mod/choose.pack", TextureAtlas.class);
		this.manager.load("ui/mod/backa.png", Texture.class);
		this.manager.load("ui/mod/backb.png", Texture.class);
		this.manager.load("ui/mod/btnani/moshixuanze.png", Texture.class);
		this.manager.load("ui/mod/screenani/ani.png", Texture.class);
		this.manager.load("ui/success.pack", TextureAtlas.class);
		this.manager.load("ui/setup.pack", TextureAtlas.class);
		this.manager.load("ui/paytip.pack", TextureAtlas.class);
		this.manager.load("ui/mod/back.ogg", Music.class);
		this.manager.load("ui/mod/select1.ogg", Sound.class);
		this.manager.load("ui/mod/select2.ogg", Sound.class);
		this.manager.load("ui/shop/shellgunequip.ogg", Sound.class);
		this.manager.load("ui/shop/gunequip.ogg", Sound.class);
		this.manager.load("ui/public.pack", TextureAtlas.class);
		this.manager.load("ui/jh.pack", TextureAtlas.class);
	}

	/**
	 * clear unloads every asset before dispose releases the manager. The singleton keeps pointing
	 * at this disposed manager afterwards.
	 */
	public final void disposeAll() {
		this.manager.clear();
		this.manager.dispose();
	}

	public final TextureAtlas getModAtlas() {
		return this.manager.get("ui/mod/mod.pack", TextureAtlas.class);
	}

	public final TextureAtlas getChooseAtlas() {
		return this.manager.get("ui/mod/choose.pack", TextureAtlas.class);
	}

	public final TextureAtlas getPublicAtlas() {
		return this.manager.get("ui/public.pack", TextureAtlas.class);
	}

	public final TextureAtlas getJhAtlas() {
		return this.manager.get("ui/jh.pack", TextureAtlas.class);
	}

	public final Texture getModBack() {
		return this.manager.get("ui/mod/back.png", Texture.class);
	}

	/**
	 * Each call wraps the shared loaded texture in a new region covering all of it. The texture
	 * itself stays with the manager, so callers must not dispose it.
	 */
	public final TextureRegion getModScreenAni() {
		return new TextureRegion(this.manager.get("ui/mod/screenani/ani.png", Texture.class));
	}

	public final TextureRegion getModBtnAni() {
		return new TextureRegion(this.manager.get("ui/mod/btnani/moshixuanze.png", Texture.class));
	}

	public final BitmapFont getDialogFont() {
		return this.manager.get("dialogfont.fnt", BitmapFont.class);
	}

	public final BitmapFont getDiaryTitleFont() {
		return this.manager.get("diary_title.fnt", BitmapFont.class);
	}

	public final BitmapFont getShopFont() {
		return this.manager.get("ui/shop/font.fnt", BitmapFont.class);
	}

	public final TextureAtlas getShopAtlas() {
		return this.manager.get("ui/shop/shop.pack", TextureAtlas.class);
	}

	public final TextureAtlas getGunsAtlas() {
		return this.manager.get("ui/shop/guns.pack", TextureAtlas.class);
	}

	public final TextureAtlas getSuccessAtlas() {
		return this.manager.get("ui/success.pack", TextureAtlas.class);
	}

	public final TextureAtlas getSetupAtlas() {
		return this.manager.get("ui/setup.pack", TextureAtlas.class);
	}

	/**
	 * The same Music instance is returned on every call, so playback state set by one caller is
	 * seen by all callers.
	 */
	public final Music getModBackMusic() {
		return this.manager.get("ui/mod/back.ogg", Music.class);
	}

	public final Sound getSelect1Sound() {
		return this.manager.get("ui/mod/select1.ogg", Sound.class);
	}

	public final Sound getSelect2Sound() {
		return this.manager.get("ui/mod/select2.ogg", Sound.class);
	}

	public final Sound getGunEquipSound() {
		return this.manager.get("ui/shop/gunequip.ogg", Sound.class);
	}

	public final Sound getShellGunEquipSound() {
		return this.manager.get("ui/shop/shellgunequip.ogg", Sound.class);
	}

	public final TextureAtlas getPayTipAtlas() {
		return this.manager.get("ui/paytip.pack", TextureAtlas.class);
	}
}
