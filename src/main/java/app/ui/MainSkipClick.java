/*
 * Click handler that cuts a posted task short. While eventPending is false, it removes the task
 * from the handler and shows the arrival at once. It then sets eventPending, so repeat clicks are
 * ignored.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class MainSkipClick implements View.OnClickListener {
	public final Main main;
	public final Handler handler;
	public final Runnable task;

	public MainSkipClick(Main main, Handler handler, Runnable task) {
		this.main = main;
		this.handler = handler;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		if (!main.eventPending) {
			handler.removeCallbacks(task);
			main.showArrival();
			main.eventPending = true;
		}
	}
}
