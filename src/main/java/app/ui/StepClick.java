/*
 * Steps through the messages shown by showWuMessage and cancels the handler's queued task on each
 * click. Indices 0 and 1 move on to the next message.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class StepClick implements View.OnClickListener {
	public final Main activity;
	public final Handler handler;
	public final Runnable task;
	public final int index;
	
	public StepClick(Main activity, Handler handler, Runnable task, int index) {
		this.activity = activity;
		this.handler = handler;
		this.task = task;
		this.index = index;
	}
	
	@Override
	public void onClick(View view) {
		handler.removeCallbacks(task);
		// For example, index 1 shows message 2, while index 2 gives 3, which is not below 3, so it
		// falls through to the event branch.
		if ((index + 1) < 3) {
			activity.showWuMessage(index + 1);
		} else if (!activity.eventPending) {
			activity.eventText.setLineSpacing(1, 1);
			activity.eventStep = activity.eventStep + 1;
			activity.runRandomEvents();
			activity.eventPending = true;
		}
	}
}
