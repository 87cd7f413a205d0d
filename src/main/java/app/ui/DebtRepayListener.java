/*
 * Handles accepting the offer. The gap between the demanded debt amount and current cash is added
 * to main.debt, and cash drops to zero. The handler then refreshes the display, plays sound 0 and
 * shows a message. Finally it posts a DelayedDayAdvanceTask to run after five delays; a tap on the
 * label can cancel it through DebtPendingCancelListener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

public class DebtRepayListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layout;
    public final long debt;
    public final TextView textView;

    public DebtRepayListener(Main main, RelativeLayout layout, long debt, TextView label) {
        this.main = main;
        this.layout = layout;
        this.debt = debt;
        this.textView = label;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        layout.setVisibility(View.GONE);
        // Example: a debt of 1000 with 300 cash gives a difference of 700, so cash becomes 0 and
        // main.debt grows by 700.
        long difference = debt - main.cash;
        // The difference must be computed before this line, because it reads main.cash.
        main.cash = 0L;
        main.debt += difference;
        main.iStep = 1;
        main.refreshCashDisplay();
        if (main.soundEnabled) {
            main.soundPool.play(main.soundIds[0], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        textView.setText("Elder Brother has given Li Yuen the\ndifference between what he wanted and\nyour cash on hand and added the same\namount to your debt.");
        main.eventPending = false;
        Handler handler = new Handler();
        DelayedDayAdvanceTask advanceTask = new DelayedDayAdvanceTask(this);
        handler.postDelayed(advanceTask, main.delay * 5);
        textView.setOnClickListener(new DebtPendingCancelListener(this, handler, advanceTask));
    }
}
