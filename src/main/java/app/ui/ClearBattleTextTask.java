/*
 * When run, it empties the battle's status text line, so any message it showed disappears.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class ClearBattleTextTask implements Runnable {
	public final Battle battle;
	
	public ClearBattleTextTask(Battle battle) {
		this.battle = battle;
	}
	@Override
	public void run() {
		battle.statusText.setText("");
	}
}
