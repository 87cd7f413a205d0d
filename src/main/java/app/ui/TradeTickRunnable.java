/*
 * Delayed continuation for TradeOutcomeListener that bumps the owner's main.eventStep before
 * calling runRandomEvents.
 */
package app.ui;

public class TradeTickRunnable implements Runnable {
	public final TradeOutcomeListener owner;

	public TradeTickRunnable(TradeOutcomeListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.main.eventStep++;
		this.owner.main.runRandomEvents();
	}
}
