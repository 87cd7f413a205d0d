package app.ui;

import com.weldazo.Taipan.Battle;

/**
 * Calls {@link Battle#enemyFire()} while ships remain and
 * {@link Battle#victory()} once none are left.
 */
public class BattleTurnTask implements Runnable {
    public final Battle battle;

    public BattleTurnTask(Battle battle) {
        // Not an else: if enemyFire leaves shipCount at zero, victory follows in the same run.
        this.battle = battle;
    }

    @Override
    public void run() {
        if (battle.enemyCount > 0) {
            battle.enemyFire();
        }

        if (battle.enemyCount == 0) {
            battle.onAllSunk();
        }
    }
}
