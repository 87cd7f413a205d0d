/*
 * Runnable fired after the decline message delay. It sets cash to zero, refreshes the cash
 * display, then moves on to the next random event.
 */
package app.ui;

public class DelayedDebtForgiveTask implements Runnable {
    public final DebtDeclineListener owner;

    public DelayedDebtForgiveTask(DebtDeclineListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.main.cash = 0L;
        owner.main.refreshCashDisplay();
        ++owner.main.eventStep;
        owner.main.runRandomEvents();
    }
}
