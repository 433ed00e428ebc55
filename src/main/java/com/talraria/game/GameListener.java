/*
 * Runs the game's lifecycle on libGDX's Game. The host restores the shared GameState during
 * construction. create publishes the listener as instance, queues assets and opens the main menu,
 * and dispose releases the assets. save and quit push the same state back through the host, while
 * the remaining lifecycle calls simply defer to Game.
 */
package com.talraria.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.talraria.resource.Assets;
import com.talraria.screen.MainMenuScreen;

public final class GameListener extends Game {
   /**
    * Null until create runs, so code reached before that point cannot use it.
    */
   public static GameListener instance;
   private GameHost platform;

   /**
    * loadState runs during construction, before create() queues assets or shows a screen.
    */
   public GameListener(GameHost host) {
      this.platform = host;
      this.platform.loadState(GameState.getInstance());
   }

   public final void save() {
      this.platform.saveState(GameState.getInstance());
   }

   public final void show(Screen screen) {
      this.setScreen(screen);
   }

   /**
    * Saves before exiting. Gdx.app.exit only schedules shutdown, so exitApp still runs afterwards.
    */
   public final void quit() {
      this.save();
      Gdx.app.exit();
      this.platform.exitApp();
   }

   @Override
   public final void create() {
      instance = this;
      Assets.getInstance().queueAssets();
      this.setScreen(new MainMenuScreen());
   }

   @Override
   public final void dispose() {
      Assets.getInstance().disposeAll();
   }

   @Override
   public final void pause() {
      super.pause();
   }

   @Override
   public final void render() {
      super.render();
   }

   @Override
   public final void resize(int width, int height) {
      super.resize(width, height);
   }

   @Override
   public final void resume() {
      super.resume();
   }
}
