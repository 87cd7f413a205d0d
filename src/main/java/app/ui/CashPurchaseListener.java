/*
 * Pays a fixed cost out of main.cash. If the cost fits, it is deducted, the cash display is
 * refreshed, iStep is set to 1 and the event sequence advances. Otherwise a warning text and sound
 * appear, and a CashPaymentRetryTask is posted for three delays. A PendingRetryCancelListener on
 * the label lets a tap run that retry at once.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

public class CashPurchaseListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layout;
    public final long cost;
    public final TextView textView;

    public CashPurchaseListener(Main main, RelativeLayout layout, long cost, TextView label) {
        this.main = main;
        this.layout = layout;
        this.cost = cost;
        this.textView = label;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        // Equal amounts count as affordable: a cost of 500 with 500 cash leaves cash at 0.
        if (cost <= main.cash) {
            main.cash -= cost;
            main.refreshCashDisplay();
            main.iStep = 1;
            ++main.eventStep;
            main.runRandomEvents();
        } else {
            textView.setText("Taipan, you do not have enough cash!!\n");
            if (main.soundEnabled) {
                main.soundPool.play(main.soundIds[2], 1.0f, 1.0f, 0, 0, 1.0f);
            }
            // false marks the retry as outstanding; PendingRetryCancelListener acts only while the
            // flag is false.
            main.eventPending = false;
            Handler h = new Handler();
            CashPaymentRetryTask payment = new CashPaymentRetryTask(this);
            h.postDelayed(payment, main.delay * 3);
            textView.setOnClickListener(new PendingRetryCancelListener(this, h, payment));
        }
    }
}
