/*
 * Runnable that, when run, makes the Battle it holds call enemyFire once.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleUpdateTask2 implements Runnable {
	public final Battle battle;

	public BattleUpdateTask2(Battle battle) {
		this.battle = battle;
	}

	@Override
	public void run() {
		battle.enemyFire();
	}
}
