/*
 * Posted task that picks the enemy's next move. With more than two ships and a roll of 0 from
 * randomInt(5), some ships escape; in every other case the enemy fires.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleRoundRunnable implements Runnable {

    public final Battle battle;

    public BattleRoundRunnable(Battle battleObj) {
        this.battle = battleObj;
    }

    @Override
    public void run() {
        int chance = battle.randomInt(5);
        if (battle.shipCount > 2 && chance == 0) {
            battle.escapeShips();
        } else {
            battle.enemyFire();
        }
    }
}
