/*
 * Delayed task that continues a pirate sequence: a positive iStep leads to pirateGoodJoss, and
 * zero or below leads to pirateFleetEncounter.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainResumeRunnable implements Runnable {
	public final Main main;

	public MainResumeRunnable(Main main) {
		super();
		this.main = main;
	}

	@Override
	public void run() {
		if (this.main.iStep > 0) {
			this.main.pirateGoodJoss();
		} else {
			this.main.pirateFleetEncounter();
		}
	}
}
