/*
 * Tap-to-skip handler for pirate encounters. While encounterPending is false, it cancels the
 * queued runnable and takes the same branch as MainResumeRunnable: pirateGoodJoss for a positive
 * iStep, pirateFleetEncounter otherwise. It then sets encounterPending.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class SkipTurnListener2 implements View.OnClickListener {
	public final Main main;
	public final Handler handler;
	public final Runnable runnable;

	public SkipTurnListener2(Main main, Handler handler, Runnable runnable) {
		super();
		this.main = main;
		this.handler = handler;
		this.runnable = runnable;
	}

	@Override
	public void onClick(View v) {
		if (!this.main.encounterPending) {
			this.handler.removeCallbacks(this.runnable);
			if (this.main.iStep > 0) {
				this.main.pirateGoodJoss();
			} else {
				this.main.pirateFleetEncounter();
			}
			this.main.encounterPending = true;
		}

	}
}
