/*
 * Routes by GlobalVars.battleResult. Value 3 resets it to 0 and calls showPirates. Value 5 opens
 * the End activity with no transition animation. Any other value reveals the given view, resets
 * the result and shows the arrival.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;

public class ResultRouteTask implements Runnable {
	public final Main activity;
	public final TextView view;
	
	public ResultRouteTask(Main activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void run() {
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
			// Only this branch marks resumeDone, the flag ContinueClick checks before it routes.
			activity.resumeDone = true;
		}
	}
}
