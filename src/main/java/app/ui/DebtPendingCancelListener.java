/*
 * Label tap handler that skips the wait after a repayment. While main.eventPending is false, it
 * removes the posted advanceTask, advances eventStep and runs the next random event. It then sets
 * eventPending to true, so later taps do nothing.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

public class DebtPendingCancelListener implements View.OnClickListener {
    public final DebtRepayListener owner;
    public final Handler handler;
    public final Runnable advanceTask;

    public DebtPendingCancelListener(DebtRepayListener owner, Handler h, Runnable task) {
        this.owner = owner;
        this.handler = h;
        this.advanceTask = task;
    }

    @Override
    public void onClick(View v) {
        if (!owner.main.eventPending) {
            handler.removeCallbacks(advanceTask);
            ++owner.main.eventStep;
            owner.main.runRandomEvents();
            owner.main.eventPending = true;
        }
    }
}
