package app.ui;

import com.weldazo.Taipan.GlobalVars;

public class BattleExitRunnable2 implements Runnable {

    public final BattleTurnRunnable owner;

    public BattleExitRunnable2(BattleTurnRunnable outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        // Flags the exit in GlobalVars, then finishes Battle and returns to the activity that
        // started it.
        GlobalVars.reserveInt9 = 3;
        GlobalVars.gameActive = true;
        owner.battle.finish();
        owner.battle.overridePendingTransition(0, 0);
    }
}
