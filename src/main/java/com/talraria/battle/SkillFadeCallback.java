/*
 * Runs when the rifle finishes fading out: makes the shell gun current and fades it in with no
 * further callback.
 */
package com.talraria.battle;

import com.talraria.battle.gun.FadeMode;
import com.talraria.resource.Callback;

final class SkillFadeCallback implements Callback {

	SkillFadeCallback(BattleScene battle) {
		this.battle = battle;
	}
	
	@Override
	public final void onComplete() {
		battle.currentScene = battle.skillScene;
		battle.currentScene.startFade(FadeMode.FADE_IN, null);
	}
	
	final BattleScene battle;
}
