/*
 * A non-looping crate that moves along y at its type's speed. Unless it expires, it grants a
 * random reward when it dies. The first finished attack starts its clock, and a later finished
 * attack 3 seconds or more after that marks it expired and sets state 7. A death without expiry
 * uses one roll to pick an ammo, health or shell pickup by type, then upgrades three skills.
 */
package com.talraria.enemy;

import com.talraria.game.GameState;
import com.talraria.battle.BattleScene;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;
import com.talraria.stage.effect.EffectType;
import com.talraria.stage.effect.PickupEffect;

public final class SupplyCrate extends Enemy {

	private long spawnTime;
	private boolean expired;
	private boolean rewarded;
	
	public SupplyCrate(BattleScene stage, int type, int x, int y) {
		super(stage, type, new FlashEffect(), new FadeEffect(), x, y, false);
		setLooping(false);
	}

	@Override
	protected final void onStateFrame(int state) {
	}

	@Override
	protected final void onAttackFinished() {
		
		// A spawnTime of 0 means "not yet set", so the 3-second clock starts at the first finished
		// attack, not at construction.
		if (this.spawnTime == 0) {
			this.spawnTime = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - this.spawnTime >= 3000L) {
			this.expired = true;
			setState(7);
		}
	}

	@Override
	protected final void moveDown() {
		move(0, EnemyConfig.speeds[getType()]);
	}

	@Override
	protected final void onDeathFinished() {
		
		// rewarded blocks a second payout if this runs again. Expired crates grant nothing and
		// upgrade no skills.
		if (!this.expired && !this.rewarded) {
			
			// One roll picks the tier for every type: at most 6 gives the small amount, 7 to 16
			// the medium, 17 to 32 the large, and higher rolls no pickup. For example, a roll of
			// 12 on type 31 adds 200 ammo.
			final int perc = GameState.getInstance().nextRoll();
			this.rewarded = true;
			
			switch (getType()) {
			
			case 31: {
				final int ammo = GameState.getInstance().getReserveAmmo();
				if (perc <= 6) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_BULLET_100));
					GameState.getInstance().setReserveAmmo(ammo + 100);
				} else if (perc >= 7 && perc <= 16) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_BULLET_200));
					GameState.getInstance().setReserveAmmo(ammo + 200);
				}
				
				// This tier is a separate if, but its range does not overlap the two above, so at
				// most one tier applies per roll.
				if (perc >= 17 && perc <= 32) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_BULLET_300));
					GameState.getInstance().setReserveAmmo(ammo + 300);
				}
				
				break;
			}
				
			case 30: {
				final float health = GameState.getInstance().getHealth();
				if (perc <= 6) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_HP_30));
					GameState.getInstance().setHealth(health + 30.0F);
				} else if (perc >= 7 && perc <= 16) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_HP_50));
					GameState.getInstance().setHealth(health + 50.0F);
				}
				
				if (perc >= 17 && perc <= 32) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_HP_100));
					GameState.getInstance().setHealth(health + 100.0F);
				}
				
				break;
			}
			
			case 32: {
				final int shell = GameState.getInstance().getShells();
				if (perc <= 6) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_SHELL_3));
					GameState.getInstance().setShells(shell + 3);
				} else if (perc >= 7 && perc <= 16) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_SHELL_5));
					GameState.getInstance().setShells(shell + 5);
				}
				
				if (perc >= 17 && perc <= 32) {
					(getStage()).addProjectile(new PickupEffect(getStage(), getX(), getY(), EffectType.ADD_SHELL_10));
					GameState.getInstance().setShells(shell + 10);
				}
				
				break;
			}
			}
			
			(getStage()).upgradeSkill(21);
			(getStage()).upgradeSkill(22);
			(getStage()).upgradeSkill(23);
		}
	}

	@Override
	protected final float getScale() {
		// Crates are drawn at a fixed scale of 1 regardless of position.
		return 1.0f;
	}
}
