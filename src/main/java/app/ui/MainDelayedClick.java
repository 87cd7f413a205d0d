/*
 * Tap shortcut for a pending delayed event. It cancels the posted runnable and runs the same
 * action at once, and eventPending lets only the first tap act.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class MainDelayedClick implements View.OnClickListener {

    public final Main main;
    public final Handler handler;
    public final Runnable runnable;
    public final int mode;

    public MainDelayedClick(Main mainActivity, Handler h, Runnable r, int m) {
        this.main = mainActivity;
        this.handler = h;
        this.runnable = r;
        this.mode = m;
    }

    @Override
    public void onClick(View v) {
        if (!main.eventPending) {
            // The callback is removed first so the posted runnable cannot repeat the action later.
            handler.removeCallbacks(runnable);
            if (mode == 0) {
                main.stormSinkingCheck();
            } else {
                main.showStorm(0);
            }
            main.eventPending = true;
        }
    }
}
