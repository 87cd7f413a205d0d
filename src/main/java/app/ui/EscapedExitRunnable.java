/*
 * Ends a Battle with result code 4. When run, it writes GlobalVars.battleResult, finishes the held
 * Battle and turns off the exit animation, and unlike the code 3 exit it leaves gameActive
 * unchanged.
 */
package app.ui;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.GlobalVars;

public class EscapedExitRunnable implements Runnable {
	public final Battle battle;

	public EscapedExitRunnable(Battle battle) {
		super();
		this.battle = battle;
	}

	@Override
	public void run() {
		// Sets reserveInt9 to 4, then closes Battle with no transition.
		GlobalVars.battleResult = 4;
		this.battle.finish();
		this.battle.overridePendingTransition(0, 0);
	}
}
