/*
 * Tap-to-skip handler for timed events. While no event is pending, it cancels the queued runnable,
 * advances eventStep and runs runRandomEvents at once. It then sets eventPending so later taps do
 * nothing.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class SkipTurnListener implements View.OnClickListener {
	public final Main main;
	public final Handler handler;
	public final Runnable runnable;

	public SkipTurnListener(Main main, Handler handler, Runnable runnable) {
		super();
		this.main = main;
		this.handler = handler;
		this.runnable = runnable;
	}

	@Override
	public void onClick(View v) {
		if (!this.main.eventPending) {
			this.handler.removeCallbacks(this.runnable);
			this.main.eventStep++;
			this.main.runRandomEvents();
			this.main.eventPending = true;
		}

	}
}
