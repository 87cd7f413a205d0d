/*
 * Runnable wrapper whose only work is the Battle activity's shakeScreen step, so that step can be
 * posted or delayed.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleRedrawRunnable implements Runnable {

    public final Battle battle;

    public BattleRedrawRunnable(Battle battleObj) {
        this.battle = battleObj;
    }

    @Override
    public void run() {
        battle.shakeScreen();
    }
}
