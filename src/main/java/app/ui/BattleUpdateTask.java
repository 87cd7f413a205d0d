/*
 * Runnable that, when run, has the battle recompute its seaworthiness.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleUpdateTask implements Runnable {
	public final Battle battle;
	
	public BattleUpdateTask(Battle battle) {
		this.battle = battle;
	}
	@Override
	public void run() {
		battle.updateSeaworthiness();
	}
}
