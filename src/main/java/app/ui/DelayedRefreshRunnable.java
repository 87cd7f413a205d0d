/*
 * Task that reaches the Battle activity through the RunOrderClick listener's battle field and
 * shows the orders again.
 */
package app.ui;

public class DelayedRefreshRunnable implements Runnable {

    public final RunOrderClick host;

    public DelayedRefreshRunnable(RunOrderClick hostView) {
        this.host = hostView;
    }

    @Override
    public void run() {
        host.battle.showOrders();
    }
}
