/*
 * Tap shortcut that cancels a posted runnable, reveals the given text view and calls
 * Main.maybeStorm.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

public class MainPanelToggleClick implements View.OnClickListener {

    public final Main main;
    public final Handler handler;
    public final Runnable runnable;
    public final TextView view;

    public MainPanelToggleClick(Main mainActivity, Handler h, Runnable r, TextView targetView) {
        this.main = mainActivity;
        this.handler = h;
        this.runnable = r;
        this.view = targetView;
    }

    @Override
    public void onClick(View v) {
        // pirateEventActive is set only after the work is done, and once it is set every later tap
        // does nothing.
        if (!main.pirateEventActive) {
            // The posted runnable is cancelled first so the delayed path cannot run the same steps
            // again.
            handler.removeCallbacks(runnable);
            view.setVisibility(View.VISIBLE);
            main.maybeStorm();
            main.pirateEventActive = true;
        }
    }
}
