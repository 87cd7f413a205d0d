/*
 * Click handler guarded by encounterPending instead of eventPending. The first click cancels the
 * posted task and calls blownOffCourse for mode 0, or showArrival for any other mode. It then sets
 * the flag, so later clicks do nothing.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class MainSkipClickOnce implements View.OnClickListener {
	public final Main main;
	public final Handler handler;
	public final Runnable task;
	public final int mode;

	public MainSkipClickOnce(Main main, Handler handler, Runnable task, int mode) {
		this.main = main;
		this.handler = handler;
		this.task = task;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		if (!main.encounterPending) {
			handler.removeCallbacks(task);
			if (mode == 0)
				main.blownOffCourse();
			else
				main.showArrival();
			main.encounterPending = true;
		}
	}
}
