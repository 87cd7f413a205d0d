/*
 * Click handler that skips a posted task. While eventPending is false, it removes the task from
 * the handler, advances eventStep, runs random events and sets eventPending, so later clicks do
 * nothing.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class MainAdvanceClick implements View.OnClickListener {
	public final Main main;
	public final Handler handler;
	public final Runnable task;

	public MainAdvanceClick(Main main, Handler handler, Runnable task) {
		this.main = main;
		this.handler = handler;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		if (!main.eventPending) {
			handler.removeCallbacks(task);
			main.eventStep++;
			main.runRandomEvents();
			main.eventPending = true;
		}
	}
}
