/*
 * Label tap handler for the not-enough-cash message. While main.eventPending is false, it removes
 * the posted retry task and opens wuLoanDialog with the owner's cost at once. It then sets
 * eventPending to true, so later taps are ignored.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

public class PendingRetryCancelListener implements View.OnClickListener {
    public final CashPurchaseListener owner;
    public final Handler handler;
    public final Runnable retryTask;

    public PendingRetryCancelListener(CashPurchaseListener owner, Handler h, Runnable task) {
        this.owner = owner;
        this.handler = h;
        this.retryTask = task;
    }

    @Override
    public void onClick(View v) {
        if (!owner.main.eventPending) {
            handler.removeCallbacks(retryTask);
            owner.main.wuLoanDialog(owner.cost);
            owner.main.eventPending = true;
        }
    }
}
