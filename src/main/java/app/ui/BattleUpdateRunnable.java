/*
 * Runnable wrapper whose only work is the Battle activity's updateSeaworthiness step, run on
 * whatever handler or thread executes it.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleUpdateRunnable implements Runnable {

    public final Battle battle;

    public BattleUpdateRunnable(Battle battleObj) {
        this.battle = battleObj;
    }

    @Override
    public void run() {
        battle.updateSeaworthiness();
    }
}
