/*
 * First step of the sinking sequence. It writes the storm message into the event text, plays sound
 * 0 when enabled and posts EndTransitionRunnable after three times Main's delay.
 */
package app.ui;

import android.os.Handler;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class StormIntroRunnable implements Runnable {

    public final Main main;

    public StormIntroRunnable(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void run() {
        TextView promptView = (TextView) main.findViewById(R.id.eventText);
        promptView.setText("Storm, Taipan!!\n\n I think we're going down!!\n\nWe're going down, Taipan!!");
        if (main.soundEnabled) {
            main.soundPool.play(main.soundIds[0], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the UI thread.
        new Handler().postDelayed(new EndTransitionRunnable(this), main.delay * 3);
    }
}
