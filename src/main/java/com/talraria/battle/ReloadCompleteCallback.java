/*
 * Called when the reload indicator finishes; it refills the clip using the current gun's getPrice
 * as capacity. Unlimited bullets fill the clip and set the reserve to 999. Otherwise, for example,
 * reserve 20, clip 5 and capacity 30 give clip 25 and reserve 0.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;

final class ReloadCompleteCallback implements Callback {

	ReloadCompleteCallback(BattleScene battle) {
		this.battle = battle;
	}
	
	@Override
	public final void onComplete () {
		int currentAmmo = battle.game.getReserveAmmo();
		int clipAmmo = battle.game.getClipAmmo();
		int clipCapacity = battle.currentScene.getPrice();
		if (battle.game.isUnlimitedBulletsBought()) {
			battle.game.setClipAmmo(clipCapacity);
			battle.game.setReserveAmmo(999);
		} else if (currentAmmo + clipAmmo >= clipCapacity) {
			battle.game.setReserveAmmo(currentAmmo + clipAmmo - clipCapacity);
			battle.game.setClipAmmo(clipCapacity);
		} else {
			battle.game.setClipAmmo(currentAmmo + clipAmmo);
			battle.game.setReserveAmmo(0);
		}
	}
	
	final BattleScene battle;
}
