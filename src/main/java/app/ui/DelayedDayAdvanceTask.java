/*
 * Runnable fired after the repayment message delay; it increments eventStep and runs the next
 * random event.
 */
package app.ui;

public class DelayedDayAdvanceTask implements Runnable {
    public final DebtRepayListener owner;

    public DelayedDayAdvanceTask(DebtRepayListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ++owner.main.eventStep;
        owner.main.runRandomEvents();
    }
}
