/*
 * Runnable posted after an over-limit transfer amount; it reopens moveCargoDialog for the same
 * index and type.
 */
package app.ui;

public class DelayedTradeRetryTask implements Runnable {
    public final TradeAmountListener owner;

    public DelayedTradeRetryTask(TradeAmountListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.main.moveCargoDialog(owner.index, owner.type);
    }
}
