package com.talraria.game;

/**
 * Platform callbacks; loadState and saveState receive the shared GameState singleton.
 */
public interface GameHost {
   void loadState(GameState state);

   void exitApp();

   void saveState(GameState state);
}
