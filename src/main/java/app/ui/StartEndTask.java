/*
 * When run, it opens the End activity with no transition animation and finishes this activity, so
 * back navigation cannot return to it.
 */
package app.ui;

import android.content.Intent;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.Main;

public class StartEndTask implements Runnable {
	public final Main activity;
	
	public StartEndTask(Main activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass (activity, End.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
		activity.finish();
	}
}
