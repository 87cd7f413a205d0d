/*
 * Delayed counterpart of MainDelayedClick. Index 0 runs the storm sinking check, any other index
 * shows storm 0, and eventPending is set afterwards.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainDelayedActionRunnable implements Runnable {

    public final Main main;
    public final int index;

    public MainDelayedActionRunnable(Main mainActivity, int idx) {
        this.main = mainActivity;
        this.index = idx;
    }

    @Override
    public void run() {
        if (index == 0) {
            main.stormSinkingCheck();
        } else {
            main.showStorm(0);
        }
        main.eventPending = true;
    }
}
