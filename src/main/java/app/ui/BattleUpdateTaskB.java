/*
 * Runnable that, when run, makes the Battle it holds call enemyFire once.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleUpdateTaskB implements Runnable {
	public final Battle battle;

	public BattleUpdateTaskB(Battle battle) {
		this.battle = battle;
	}

	@Override
	public void run() {
		battle.enemyFire();
	}
}
