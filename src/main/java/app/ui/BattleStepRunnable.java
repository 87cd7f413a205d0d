/*
 * Posted task that draws the enemy at one step fixed at construction, so each step of a sequence
 * needs its own instance.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleStepRunnable implements Runnable {

    public final Battle battle;
    public final int step;

    public BattleStepRunnable(Battle battleObj, int stepVal) {
        this.battle = battleObj;
        this.step = stepVal;
    }

    @Override
    public void run() {
        battle.drawEnemyAt(step);
    }
}
