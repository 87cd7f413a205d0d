/*
 * Handles a tap that skips the wait on a task posted to the given Handler. It removes that task so
 * it cannot also run, then takes the next step at once. Mode 0 routes on GlobalVars.battleResult
 * to showPirates, the End activity or showArrival. Any other mode shows the view and calls
 * maybeStorm. A flag on Main (resumeDone or pirateEventActive) is checked first and set last, so
 * only the first tap acts while that flag stays set.
 */
package app.battle.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;

public final class ClickDismissListener implements View.OnClickListener {

    public final Main game;
    public final Handler handler;
    public final Runnable task;
    public final TextView view;
    public final int mode;

    public ClickDismissListener(Main game, Handler handler, Runnable task, TextView view, int mode) {
        this.mode = mode;
        this.game = game;
        this.handler = handler;
        this.task = task;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Main game;
        switch (mode) {
            case 0:
                game = this.game;
                if (!game.resumeDone) {
                    // Cancelled before anything else, so the posted task cannot repeat the step
                    // after the tap has taken it.
                    handler.removeCallbacks(task);
                    if (GlobalVars.battleResult == 3) {
                        GlobalVars.battleResult = 0;
                        game.showPirates();
                    } else if (GlobalVars.battleResult == 5) {
                        Intent intent = new Intent();
                        intent.setClass(game, End.class);
                        game.startActivity(intent);
                        game.overridePendingTransition(0, 0);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        GlobalVars.battleResult = 0;
                        game.showArrival();
                    }
                    // Set after every branch, including the End branch, so a second tap in mode 0
                    // does nothing.
                    game.resumeDone = true;
                }
                return;
            default:
                game = this.game;
                if (!game.pirateEventActive) {
                    handler.removeCallbacks(task);
                    view.setVisibility(View.VISIBLE);
                    game.maybeStorm();
                    game.pirateEventActive = true;
                }
        }
    }
}
