/*
 * Runnable for the fire action: with zero guns it hands off to noGuns; otherwise it shows the
 * firing line, zeroes sunkCount and starts the enemy turn.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleFireTask implements Runnable {
	public final Battle battle;

	public BattleFireTask(Battle battle) {
		this.battle = battle;
	}

	@Override
	public void run() {
		if (battle.guns == 0)
			battle.noGuns();
		else {
			battle.lineText.setText("We're firing on 'em, Taipan!");
			// sunkCount is zeroed before enemyTurn runs, so whatever enemyTurn reads starts from
			// zero.
			battle.sunkCount = 0;
			battle.enemyTurn();
		}
	}
}
