/*
 * Final step of the storm sequence, run after StormIntroRunnable's delay. It copies Main's money,
 * ship and turn state into GlobalVars, marks the game inactive and replaces Main with the End
 * activity.
 */
package app.ui;

import android.content.Intent;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;

public class EndTransitionRunnable implements Runnable {

    public final StormIntroRunnable owner;

    public EndTransitionRunnable(StormIntroRunnable outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        // Saves state
        Main main = owner.main;

        GlobalVars.bankBalance = main.bank;
        GlobalVars.cashOnHand = main.cash;
        GlobalVars.loan = main.debt;
        GlobalVars.guns = main.guns;
        GlobalVars.shipSize = main.shipHold;
        GlobalVars.elapsedMonths = main.turns;
        GlobalVars.gameActive = false;

        // Main is finished after End starts, so Back cannot return to the ended game, and
        // overridePendingTransition(0, 0) suppresses the switch animation.
        Intent intent = new Intent();
        intent.setClass(owner.main, End.class);
        owner.main.startActivity(intent);
        owner.main.overridePendingTransition(0, 0);
        owner.main.finish();
    }
}
