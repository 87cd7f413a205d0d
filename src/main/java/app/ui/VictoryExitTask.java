/*
 * Runnable that closes a won battle. It sets GlobalVars.battleResult to 2 so that Main can read
 * the outcome, then finishes Battle without a transition.
 */
package app.ui;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.GlobalVars;

public class VictoryExitTask implements Runnable {
    public final Battle battle;

    public VictoryExitTask(Battle battle) {
        this.battle = battle;
    }

    @Override
    public void run() {
        GlobalVars.battleResult = 2;
        battle.finish();
        // Passing 0, 0 suppresses the exit transition animation after finish.
        battle.overridePendingTransition(0, 0);
    }
}
