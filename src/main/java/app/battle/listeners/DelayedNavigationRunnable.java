/*
 * Takes the next step once a message's display delay has passed, with no tap needed. Mode 0 picks
 * its route from GlobalVars.battleResult; any other mode shows the view and calls maybeStorm.
 * ClickDismissListener with the same mode takes the same routes on a tap and also removes this
 * task from its Handler.
 */
package app.battle.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;

public final class DelayedNavigationRunnable implements Runnable {

    public final int mode;
    public final Main game;
    public final TextView view;

    public DelayedNavigationRunnable(Main game, TextView view, int mode) {
        this.mode = mode;
        this.game = game;
        this.view = view;
    }

    @Override
    public final void run() {
        Main mainActivity;
        switch (mode) {
            case 0:
                // A battleResult of 3 or 5 leads elsewhere. Only the 5 branch leaves battleResult
                // unchanged.
                if (GlobalVars.battleResult == 3) {
                    GlobalVars.battleResult = 0;
                    mainActivity = game;
                    mainActivity.showPirates();
                } else if (GlobalVars.battleResult == 5) {
                    Intent intent = new Intent();
                    intent.setClass(game, End.class);
                    game.startActivity(intent);
                    game.overridePendingTransition(0, 0);
                } else {
                    view.setVisibility(View.VISIBLE);
                    GlobalVars.battleResult = 0;
                    game.showArrival();
                    // Setting resumeDone here makes a later ClickDismissListener tap in mode 0 do
                    // nothing.
                    game.resumeDone = true;
                }
                return;
            default:
                // No guard flag is checked here; whether this runs at all depends on a tap
                // listener removing it from the Handler first.
                view.setVisibility(View.VISIBLE);
                game.maybeStorm();
                return;
        }
    }
}
