/*
 * Resolves an escape attempt. The draw from randomBelow(scoreBonus) must be strictly greater than
 * enemyCount for onEscaped to run; an equal or lower draw calls cantEscape.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleCheckRunnable implements Runnable {
	public final Battle battle;

	public BattleCheckRunnable(Battle battle) {
		super();
		this.battle = battle;
	}

	@Override
	public void run() {
		final int hard = this.battle.randomBelow(this.battle.scoreBonus);
		if (hard > this.battle.enemyCount) {
			this.battle.onEscaped();
		} else {
			this.battle.cantEscape();
		}

	}

}
