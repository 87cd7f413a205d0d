/*
 * When run, it reaches through the given FightOrderClick to its battle and shows the order
 * choices.
 */
package app.ui;

public class DelayedCallTask implements Runnable {
	public final FightOrderClick target;
	
	public DelayedCallTask(FightOrderClick target) {
		this.target = target;
	}
	
	@Override
	public void run() {
		target.battle.showOrders();
	}
}
