/*
 * Deferred task that, when run, has the battle draw an enemy at the step index fixed when it was
 * built.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleDelayedAction implements Runnable {
	public final Battle battle;
	public final int step;
	
	public BattleDelayedAction(Battle battle, int step) {
		this.battle = battle;
		this.step = step;
	}
	@Override
	public void run() {
		battle.drawEnemyAt(step);
	}
}
