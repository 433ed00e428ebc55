package com.talraria.core;

/**
 * Platform callbacks; onInit and onSave receive the shared GameState singleton.
 */
public interface GameHost {
   void onInit(GameState state);

   void onQuit();

   void onSave(GameState state);
}
