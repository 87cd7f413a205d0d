/*
 * When run, it acts on the battle's current order. Orders 1, 2 and 3 call chooseFight, runAway or
 * showCargoMenu while canFight is false. While canFight is true, it clears canFight and calls
 * enemyFire instead.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleStateTask implements Runnable {
	public final Battle battle;
	
	public BattleStateTask(Battle battle) {
		this.battle = battle;
	}
	
	@Override
	public void run() {
		if (battle.orders == 1) {
			if (!battle.canFight) {
				battle.chooseFight();
			} else {
				battle.canFight = false;
				battle.enemyFire();
			}
		}
		if (battle.orders == 2) {
			if (!battle.canFight) {
				battle.runAway();
			} else {
				battle.canFight = false;
				battle.enemyFire();
			}
		}
		if (battle.orders == 3) {
			if (!battle.canFight) {
				battle.showCargoMenu();
			} else {
				battle.canFight = false;
				battle.enemyFire();
			}
		}
	}
}
