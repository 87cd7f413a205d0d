/*
 * Runnable that, when run, makes the Battle it holds fire one volley.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleFightTask implements Runnable {
	public final Battle battle;

	public BattleFightTask(Battle battle) {
		this.battle = battle;
	}

	@Override
	public void run() {
		battle.fireVolley();
	}
}
