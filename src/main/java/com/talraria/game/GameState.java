/*
 * Keeps the player's progress and settings in one eagerly built singleton that the host loads into
 * and saves from. Besides plain getters and setters, it tracks per-weapon ownership flags, a row
 * of 33 text labels, and per-reward progress counters with claimed flags, whose ceilings come from
 * RewardConfig.rewardCosts. upgrade moves a counter toward its ceiling, isRewardClaimable reports
 * when the counter sits exactly at it, and setSuccessAwardGot marks the reward claimed, which
 * freezes further upgrades.
 */
package com.talraria.game;

import com.badlogic.gdx.math.MathUtils;
import com.talraria.reward.RewardConfig;

public final class GameState {
   /**
    * Sizes values and locked, so both follow the length of the reward table; the constructor
    * writes indexes 18 to 20 and therefore needs at least 21 rewards.
    */
   public static final int OPTION_COUNT = RewardConfig.rewardNames.length;
   private boolean soundEnabled;
   private boolean cheatMode;
   private boolean accelerometerEnabled;
   private boolean connected;
   private boolean[] enabled;
   private boolean relived;
   private boolean[] locked;
   private int reserveAmmo;
   private int mode;
   private int level;
   private int equippedGun;
   private int score;
   private int lives;
   private int[] values;
   private int clipAmmo;
   private int rowHeight;
   private int shells;
   private int lastStage;
   private float health;
   /**
    * Valid indexes are 0 to 32; setStar and getStar throw outside that range.
    */
   private String[] labels = new String[33];
   private long lastPlayed;
   private boolean premium;
   private int shellGunId = 11;
   private int days;
   private int result;
   private boolean completed;
   private int tutorialReward;
   /**
    * Must stay below OPTION_COUNT, because static fields initialize in textual order; building the
    * instance earlier would see OPTION_COUNT as 0 and fail on the values writes.
    */
   private static GameState instance = new GameState();

   private GameState() {
      for(int index = 0; index <= 32; ++index) {
         // Each label starts as three spaces rather than null, so getStar returns null only if
         // setStar has stored one.
         this.labels[index] = "   ";
      }

      // Sized 16; setWeaponGiftBought relies on indexes 0 to 15.
      this.enabled = new boolean[16];
      // Weapons 1 and 11 start owned, matching the default equippedGun and shellGunId.
      this.enabled[1] = true;
      this.enabled[11] = true;
      this.values = new int[OPTION_COUNT];
      // Rewards 18 to 20 start with progress 2 rather than 0.
      this.values[18] = 2;
      this.values[19] = 2;
      this.values[20] = 2;
      this.locked = new boolean[OPTION_COUNT];
      this.reserveAmmo = 700;
      this.mode = 0;
      this.level = 0;
      this.health = 100.0F;
      this.equippedGun = 1;
      this.clipAmmo = 14;
      this.rowHeight = 40;
      this.shells = 5;
      this.relived = true;
      // Backdated by 86,400,000 ms, which is one full day.
      this.lastPlayed = System.currentTimeMillis() - 86400000L;
      this.lastStage = 0;
      this.premium = false;
   }

   public static GameState getInstance() {
      return instance;
   }

   public final void setHealth(float health) {
      // Caps at 100, so setHealth(120) stores 100; values below zero pass through unchanged.
      this.health = health > 100.0F?100.0F:health;
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   public final void setStar(int index, String label) {
      this.labels[index] = label;
   }

   public final void setGotWeapon(int index, boolean value) {
      // Index must be 0 to 15, the size of the enabled array.
      this.enabled[index] = value;
   }

   public final void setTime(long time) {
      this.lastPlayed = time;
   }

   public final void setWeaponGiftBought(boolean cheatMode) {
      this.cheatMode = cheatMode;
      // Turning the gift off leaves the enabled flags as they are.
      if(cheatMode) {
         for(int index = 0; index <= 15; ++index) {
            this.enabled[index] = true;
         }

      }
   }

   // Stores the new value, capped at the configured maximum; returns true when the cap is reached.
   public final boolean upgrade(int index, int value) {
      boolean reachedMax = false;
      // A claimed reward, or a counter already at its cost, is left alone and returns false even
      // though it is at the cap. Below the cap any value is stored, lower ones included: with cost
      // 10 and counter 7, upgrade(i, 12) stores 10 and returns true, while upgrade(i, 5) stores 5
      // and returns false.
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

   public final void setSuccessAwardGot(int index, boolean value) {
      this.locked[index] = value;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setRelived(boolean relived) {
      this.relived = relived;
   }

   public final void setGold(int score) {
      this.score = score;
   }

   public final int getGold() {
      return this.score;
   }

   public final void setUnlimitedBulletsBought(boolean premium) {
      this.premium = premium;
   }

   public final void setEquippedGun(int equippedGun) {
      this.equippedGun = equippedGun;
   }

   public final float getHealth() {
      return this.health;
   }

   public final void setAccelerometerEnabled(boolean accelerometerEnabled) {
      this.accelerometerEnabled = accelerometerEnabled;
   }

   public final void setClipAmmo(int clipAmmo) {
      this.clipAmmo = clipAmmo;
   }

   public final int getEquippedGun() {
      return this.equippedGun;
   }

   public final void setActivated(boolean connected) {
      this.connected = connected;
   }

   public final void setRowHeight(int rowHeight) {
      this.rowHeight = rowHeight;
   }

   public final int getClipAmmo() {
      return this.clipAmmo;
   }

   public final void setShells(int shells) {
      this.shells = shells;
   }

   public final int getRowHeight() {
      return this.rowHeight;
   }

   public final void setStrikeCount(int lives) {
      this.lives = lives;
   }

   public final int getShells() {
      return this.shells;
   }

   public final void setReserveAmmo(int reserveAmmo) {
      this.reserveAmmo = reserveAmmo;
   }

   public final int getStrikeCount() {
      return this.lives;
   }

   public final boolean isGotWeapon(int index) {
      return this.enabled[index];
   }

   public final int getReserveAmmo() {
      return this.reserveAmmo;
   }

   public final String getStar(int index) {
      return this.labels[index];
   }

   public final boolean hasBulletSupply() {
      // Reports the flag set by setWeaponGiftBought.
      return this.cheatMode;
   }

   public final int getSuccessProgress(int index) {
      return this.values[index];
   }

   public final boolean isSoundEnabled() {
      return this.soundEnabled;
   }

   public final boolean isRewardClaimable(int index) {
      // Requires exact equality; because upgrade caps counters at the cost, reaching the cap makes
      // a reward claimable until setSuccessAwardGot(index, true) locks it.
      return this.locked[index]?false:this.values[index] == RewardConfig.rewardCosts[index];
   }

   public final boolean isRelived() {
      return this.relived;
   }

   public final boolean isSuccessAwardGot(int index) {
      return this.locked[index];
   }

   public final long getTime() {
      return this.lastPlayed;
   }

   public final void setMaxSceneId(int lastStage) {
      this.lastStage = lastStage;
   }

   public final int getMaxSceneId() {
      return this.lastStage;
   }

   public final boolean isUnlimitedBulletsBought() {
      return this.premium;
   }

   public final boolean isAccelerometerEnabled() {
      return this.accelerometerEnabled;
   }

   public final boolean isUnlock() {
      // Returns the flag stored by setActivated.
      return this.connected;
   }

   public final void setShellGunId(int shellGunId) {
      this.shellGunId = shellGunId;
   }

   public final int getShellGunId() {
      return this.shellGunId;
   }

   public final void setDays(int days) {
      this.days = days;
   }

   public final int getDays() {
      return this.days;
   }

   // The tutorial is stage 0: it counts as cleared once a later stage is unlocked.
   public final int getTutorialState() {
      return this.lastStage;
   }

   public final boolean isFirstStageHidden() {
      // Reads the same lastStage as getMaxSceneId and getTutorialState.
      return this.lastStage > 0;
   }

   public final boolean isSurvivalMode() {
      // Any mode other than 0 counts as survival.
      return this.mode != 0;
   }

   // A random roll from 0 to 99.
   public final int nextRoll() {
      return MathUtils.random(99);
   }

   public final void setResult(int result) {
      this.result = result;
   }

   public final void setCompleted(boolean completed) {
      this.completed = completed;
   }

   public final void setTutorialReward(int tutorialReward) {
      this.tutorialReward = tutorialReward;
   }
}
