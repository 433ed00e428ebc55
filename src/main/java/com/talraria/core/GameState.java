package com.talraria.core;

import com.talraria.reward.RewardConfig;

/**
 * Eagerly created singleton holding settings and progress; indexed getters and setters throw
 * ArrayIndexOutOfBoundsException outside each array's size.
 */
public final class GameState {
   /**
    * Sizes values and locked, so both arrays match the number of reward names.
    */
   public static final int OPTION_COUNT = RewardConfig.rewardNames.length;
   private boolean soundEnabled;
   private boolean cheatMode;
   private boolean online;
   private boolean connected;
   private boolean[] enabled;
   private boolean tipsEnabled;
   private boolean[] locked;
   private int timeLimit;
   private int mode;
   private int level;
   private int difficulty;
   private int score;
   private int lives;
   private int[] values;
   private int fontSize;
   private int rowHeight;
   private int padding;
   private int lastStage;
   private float volume;
   /**
    * Holds 33 entries, indexes 0 to 32.
    */
   private String[] labels = new String[33];
   private long lastPlayed;
   private boolean premium;
   /**
    * Must stay after OPTION_COUNT. That field is computed at class init, so a constructor run
    * earlier would see 0 and fail on values[18].
    */
   private static GameState instance = new GameState();

   private GameState() {
      for(int index = 0; index <= 32; ++index) {
         this.labels[index] = "   ";
      }

      // Sized 16; setCheatMode relies on indexes 0 to 15.
      this.enabled = new boolean[16];
      this.enabled[1] = true;
      this.enabled[11] = true;
      this.values = new int[OPTION_COUNT];
      // Requires at least 21 reward names, or class initialisation fails.
      this.values[18] = 2;
      this.values[19] = 2;
      this.values[20] = 2;
      this.locked = new boolean[OPTION_COUNT];
      this.timeLimit = 700;
      this.mode = 0;
      this.level = 0;
      this.volume = 100.0F;
      this.difficulty = 1;
      this.fontSize = 14;
      this.rowHeight = 40;
      this.padding = 5;
      this.tipsEnabled = true;
      // 86,400,000 ms is 24 hours, so a fresh state reads as last played one day ago.
      this.lastPlayed = System.currentTimeMillis() - 86400000L;
      this.lastStage = 0;
      this.premium = false;
   }

   public static GameState getInstance() {
      return instance;
   }

   public final void setVolume(float volume) {
      // Only the upper bound is enforced; values below zero are stored as given.
      this.volume = volume > 100.0F?100.0F:volume;
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   public final void setLabel(int index, String label) {
      this.labels[index] = label;
   }

   public final void setEnabled(int index, boolean value) {
      this.enabled[index] = value;
   }

   public final void setLastPlayed(long time) {
      this.lastPlayed = time;
   }

   public final void setCheatMode(boolean cheatMode) {
      this.cheatMode = cheatMode;
      // Turning cheat mode off leaves the enabled flags as they are.
      if(cheatMode) {
         for(int index = 0; index <= 15; ++index) {
            this.enabled[index] = true;
         }

      }
   }

   // Stores the new value, capped at the configured maximum; returns true when the cap is reached.
   public final boolean upgrade(int index, int value) {
      boolean reachedMax = false;
      // Locked entries and entries already at their cost stay unchanged and return false. A lower
      // value is stored as is. Example: cost 5, value 7 stores 5 and returns true; a repeat call
      // then returns false.
      if(!this.locked[index] && this.values[index] != RewardConfig.rewardCosts[index]) {
         this.values[index] = value;
         if(value >= RewardConfig.rewardCosts[index]) {
            this.values[index] = RewardConfig.rewardCosts[index];
            reachedMax = true;
         }
      }

      return reachedMax;
   }

   public final int getMode() {
      return this.mode;
   }

   public final void setSoundEnabled(boolean soundEnabled) {
      this.soundEnabled = soundEnabled;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final void setLocked(int index, boolean value) {
      this.locked[index] = value;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setTipsEnabled(boolean tipsEnabled) {
      this.tipsEnabled = tipsEnabled;
   }

   public final void setScore(int score) {
      this.score = score;
   }

   public final int getScore() {
      return this.score;
   }

   public final void setPremium(boolean premium) {
      this.premium = premium;
   }

   public final void setDifficulty(int difficulty) {
      this.difficulty = difficulty;
   }

   public final float getVolume() {
      return this.volume;
   }

   public final void setOnline(boolean online) {
      this.online = online;
   }

   public final void setFontSize(int fontSize) {
      this.fontSize = fontSize;
   }

   public final int getDifficulty() {
      return this.difficulty;
   }

   public final void setConnected(boolean connected) {
      this.connected = connected;
   }

   public final void setRowHeight(int rowHeight) {
      this.rowHeight = rowHeight;
   }

   public final int getFontSize() {
      return this.fontSize;
   }

   public final void setPadding(int padding) {
      this.padding = padding;
   }

   public final int getRowHeight() {
      return this.rowHeight;
   }

   public final void setLives(int lives) {
      this.lives = lives;
   }

   public final int getPadding() {
      return this.padding;
   }

   public final void setTimeLimit(int timeLimit) {
      this.timeLimit = timeLimit;
   }

   public final int getLives() {
      return this.lives;
   }

   public final boolean isEnabled(int index) {
      return this.enabled[index];
   }

   public final int getTimeLimit() {
      return this.timeLimit;
   }

   public final String getLabel(int index) {
      return this.labels[index];
   }

   public final boolean isCheatMode() {
      return this.cheatMode;
   }

   public final int getValue(int index) {
      return this.values[index];
   }

   public final boolean isSoundEnabled() {
      return this.soundEnabled;
   }

   public final boolean isMaxed(int index) {
      // A locked entry never counts as maxed, even when its value equals the cost.
      return this.locked[index]?false:this.values[index] == RewardConfig.rewardCosts[index];
   }

   public final boolean isTipsEnabled() {
      return this.tipsEnabled;
   }

   public final boolean isLocked(int index) {
      return this.locked[index];
   }

   public final long getLastPlayed() {
      return this.lastPlayed;
   }

   public final void setLastStage(int lastStage) {
      this.lastStage = lastStage;
   }

   public final int getLastStage() {
      return this.lastStage;
   }

   public final boolean isPremium() {
      return this.premium;
   }

   public final boolean isOnline() {
      return this.online;
   }

   public final boolean isConnected() {
      return this.connected;
   }
}
