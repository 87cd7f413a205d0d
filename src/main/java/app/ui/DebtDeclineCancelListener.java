/*
 * Label tap handler that skips the wait after the offer is declined. While main.eventPending is
 * false, it removes the posted forgiveTask, advances eventStep and runs the next random event. It
 * then sets eventPending to true, so later taps do nothing.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

public class DebtDeclineCancelListener implements View.OnClickListener {
    public final DebtDeclineListener owner;
    public final Handler handler;
    public final Runnable forgiveTask;

    public DebtDeclineCancelListener(DebtDeclineListener owner, Handler h, Runnable task) {
        this.owner = owner;
        this.handler = h;
        this.forgiveTask = task;
    }

    @Override
    public void onClick(View v) {
        if (!owner.main.eventPending) {
            handler.removeCallbacks(forgiveTask);
            ++owner.main.eventStep;
            owner.main.runRandomEvents();
            owner.main.eventPending = true;
        }
    }
}
