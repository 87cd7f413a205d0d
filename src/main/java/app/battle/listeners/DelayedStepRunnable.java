/*
 * Each run takes one step chosen by mode and step. In modes 0 and 1 it then sets a Main flag that
 * SkipClickListener checks, so a tap arriving after this has fired does nothing.
 */
package app.battle.listeners;

import com.weldazo.Taipan.Main;

/**
 * The timed end of a storm or encounter message, or one stage of the three-stage
 * showWuMessage sequence. SkipClickListener with the same mode is the tap path for each.
 */
public final class DelayedStepRunnable implements Runnable {

    public final Main game;
    public final int step;
    public final int mode;

    public DelayedStepRunnable(Main game, int step, int mode) {
        this.mode = mode;
        this.game = game;
        this.step = step;
    }

    @Override
    public final void run() {
        Main mainActivity;
        int i;
        switch (mode) {
            case 0:
                mainActivity = game;
                if (step == 0) {
                    mainActivity.stormSinkingCheck();
                } else {
                    mainActivity.showStorm(0);
                }
                mainActivity.eventPending = true;
                return;
            case 1:
                mainActivity = game;
                if (step == 0) {
                    mainActivity.blownOffCourse();
                } else {
                    mainActivity.showArrival();
                }
                mainActivity.encounterPending = true;
                return;
            default:
                mainActivity = game;
                i = step;
                // Advances the message stage: step 0 shows stage 1, step 1 shows stage 2, and step
                // 2 ends the sequence because 2 + 1 is not below 3.
                if (i + 1 < 3) {
                    i++;
                    mainActivity.showWuMessage(i);
                } else {
                    // Line spacing goes back to the default multiplier of 1 before the event chain
                    // moves on to the next eventStep.
                    mainActivity.eventText.setLineSpacing(1.0f, 1.0f);
                    mainActivity.eventStep++;
                    mainActivity.runRandomEvents();
                }
        }
    }
}
