/*
 * Runnable that adds one to main.eventStep and then calls runRandomEvents for that step.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainDayAdvanceTask implements Runnable {
	public final Main main;

	public MainDayAdvanceTask(Main main) {
		this.main = main;
	}

	@Override
	public void run() {
		main.eventStep++;
		main.runRandomEvents();
	}
}
