/*
 * Delayed task that calls blownOffCourse for index 0 and showArrival for any other index, then
 * sets Main's encounterPending flag.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainFinishRunnable implements Runnable {

    public final Main main;
    public final int index;

    public MainFinishRunnable(Main mainActivity, int idx) {
        this.main = mainActivity;
        this.index = idx;
    }

    @Override
    public void run() {
        if (index == 0) {
            main.blownOffCourse();
        } else {
            main.showArrival();
        }
        main.encounterPending = true;
    }
}
