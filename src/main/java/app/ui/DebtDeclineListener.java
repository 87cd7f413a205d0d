/*
 * Handles declining the offer. It plays the key sound, hides the layout and shows the refusal
 * message, then clears eventPending and posts a DelayedDebtForgiveTask to run after five delays. A
 * DebtDeclineCancelListener on the label lets a tap cancel that task and advance at once.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

public class DebtDeclineListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layout;
    public final TextView textView;

    public DebtDeclineListener(Main main, RelativeLayout layout, TextView label) {
        this.main = main;
        this.layout = layout;
        this.textView = label;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        layout.setVisibility(View.GONE);
        textView.setText("Very well. Elder Brother Wu will not pay\nLi Yuen the difference. I would be very\nwary of pirates if I were you, Taipan.");
        // Clearing the flag lets DebtDeclineCancelListener act; that listener sets the flag back
        // after acting once.
        main.eventPending = false;
        Handler handler = new Handler();
        DelayedDebtForgiveTask forgiveTask = new DelayedDebtForgiveTask(this);
        handler.postDelayed(forgiveTask, main.delay * 5);
        textView.setOnClickListener(new DebtDeclineCancelListener(this, handler, forgiveTask));
    }
}
