/*
 * Delayed task that increments eventStep first, so runRandomEvents sees the advanced step.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainTickRunnable implements Runnable {
	public final Main main;

	public MainTickRunnable(Main main) {
		super();
		this.main = main;
	}

	@Override
	public void run() {
		this.main.eventStep++;
		this.main.runRandomEvents();
	}
}
