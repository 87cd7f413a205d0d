/*
 * Lets the player move past the pending screen before the handler's queued task fires. The first
 * click cancels that task, then routes by GlobalVars.battleResult: showPirates for 3, the End
 * activity for 5, and the arrival view for anything else.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;

public class ContinueClick implements View.OnClickListener {
	public final Main activity;
	public final Handler handler;
	public final Runnable task;
	public final TextView view;
	
	public ContinueClick(Main activity, Handler handler, Runnable task, TextView view) {
		this.activity = activity;
		this.handler = handler;
		this.task = task;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// resumeDone is set after routing, so later clicks on the same view do nothing once any
		// route has been taken.
		if (!activity.resumeDone) {
			// Removing the posted task means it cannot still run after this click has already
			// routed.
			handler.removeCallbacks(task);
			if (GlobalVars.battleResult == 3) {
				GlobalVars.battleResult = 0;
				activity.showPirates();
			} else if (GlobalVars.battleResult == 5) {
				Intent intent = new Intent();
				intent.setClass (activity, End.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
			} else {
				view.setVisibility(View.VISIBLE);
				GlobalVars.battleResult = 0;
				activity.showArrival();
			}
			activity.resumeDone = true;
		}
	}
}
