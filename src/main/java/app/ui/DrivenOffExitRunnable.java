/*
 * Ends a Battle with result code 3. When run, it sets GlobalVars.battleResult to 3 and
 * GlobalVars.gameActive to true, then finishes the Battle held by its owning BattleStepRunnable
 * with no exit animation.
 */
package app.ui;

import com.weldazo.Taipan.GlobalVars;

import app.battle.listeners.BattleStepRunnable;

public class DrivenOffExitRunnable implements Runnable {

    /**
     * The runnable keeps no Battle of its own and reaches it through owner.battle.
     */
    public final BattleStepRunnable owner;

    public DrivenOffExitRunnable(BattleStepRunnable outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        // Flags the exit in GlobalVars, then finishes Battle and returns to the activity that
        // started it.
        GlobalVars.battleResult = 3;
        GlobalVars.gameActive = true;
        owner.battle.finish();
        owner.battle.overridePendingTransition(0, 0);
    }
}
