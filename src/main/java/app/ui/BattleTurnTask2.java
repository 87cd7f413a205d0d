/*
 * When run, it ends the battle through leaveBattle if morale is exactly zero, and otherwise
 * carries out the pending orders.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleTurnTask2 implements Runnable {
	public final Battle battle;
	
	public BattleTurnTask2(Battle battle) {
		this.battle = battle;
	}
	
	@Override
	public void run() {
		if (battle.morale == 0) {
			battle.leaveBattle();
		} else {
			battle.executeOrders();
		}
	}
}
