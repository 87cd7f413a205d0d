/*
 * Delayed task that calls Main.showStorm with 1, whereas MainDelayedActionRunnable and
 * MainDelayedClick pass 0.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainAction1Runnable implements Runnable {

    public final Main main;

    public MainAction1Runnable(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void run() {
        main.showStorm(1);
    }
}
