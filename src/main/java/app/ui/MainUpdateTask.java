/*
 * Runnable that calls main.advanceMonth each time it runs.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainUpdateTask implements Runnable {
	public final Main main;

	public MainUpdateTask(Main main) {
		this.main = main;
	}

	@Override
	public void run() {
		main.advanceMonth();
	}
}
