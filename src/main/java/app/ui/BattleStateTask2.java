/*
 * Runnable that picks the next battle step from shipCount: zero calls victory, one or two calls
 * enemyFire, and more than two calls tryEscape.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleStateTask2 implements Runnable {
	public final Battle battle;

	public BattleStateTask2(Battle battle) {
		this.battle = battle;
	}

	@Override
	public void run() {
		if (battle.shipCount == 0)
			battle.victory();
		// These are separate ifs, not else-ifs, so each test sees shipCount as the previous call
		// left it.
		if (battle.shipCount == 1 || battle.shipCount == 2)
			battle.enemyFire();
		if (battle.shipCount > 2)
			battle.tryEscape();
	}
}
