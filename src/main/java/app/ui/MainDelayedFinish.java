/*
 * Runnable that shows the arrival and then sets eventPending, which turns off the skip clicks that
 * test that flag.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainDelayedFinish implements Runnable {
	public final Main main;

	public MainDelayedFinish(Main main) {
		this.main = main;
	}

	@Override
	public void run() {
		main.showArrival();
		main.eventPending = true;
	}
}
