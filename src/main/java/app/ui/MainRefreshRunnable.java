/*
 * Delayed task whose only job is to call main.startEncounter.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainRefreshRunnable implements Runnable {
	public final Main main;

	public MainRefreshRunnable(Main main) {
		super();
		this.main = main;
	}

	@Override
	public void run() {
		this.main.startEncounter();
	}
}
