/*
 * Tap path for the steps that DelayedStepRunnable otherwise takes on a timer: storm (mode 0),
 * encounter (mode 1) and the three-stage message (other modes). It removes the posted task so the
 * step is not taken twice, then calls the same Main method. In modes 0 and 1, the eventPending or
 * encounterPending flag, which the runnable also sets, turns the tap into a no-op once either path
 * has acted.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public final class SkipClickListener implements View.OnClickListener {

    public final Main game;
    public final Handler handler;
    public final Runnable task;
    public final int step;
    public final int mode;

    public SkipClickListener(Main game, Handler handler, Runnable task, int step, int mode) {
        this.mode = mode;
        this.game = game;
        this.handler = handler;
        this.task = task;
        this.step = step;
    }

    @Override
    public final void onClick(View v) {
        Main game;
        switch (mode) {
            case 0:
                game = this.game;
                if (!game.eventPending) {
                    handler.removeCallbacks(task);
                    if (step == 0) {
                        game.stormSinkingCheck();
                    } else {
                        game.showStorm(0);
                    }
                    game.eventPending = true;
                }
                return;
            case 1:
                game = this.game;
                if (!game.encounterPending) {
                    handler.removeCallbacks(task);
                    if (step == 0) {
                        game.blownOffCourse();
                    } else {
                        game.showArrival();
                    }
                    game.encounterPending = true;
                }
                return;
            default:
                // Removed on every tap, since each tap moves on one stage. Only the final stage is
                // guarded, by eventPending, so the event chain advances once.
                handler.removeCallbacks(task);
                game = this.game;
                if (step + 1 < 3) {
                    game.showWuMessage(step + 1);
                } else if (!game.eventPending) {
                    game.eventText.setLineSpacing(1.0f, 1.0f);
                    game.eventStep++;
                    game.runRandomEvents();
                    game.eventPending = true;
                }
        }
    }
}
