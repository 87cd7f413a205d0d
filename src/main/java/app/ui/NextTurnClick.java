/*
 * Dismisses the given panel and advances the random-event sequence. It plays the sound only when
 * both sound and key sounds are enabled. It then hides the layout, increments eventStep by one,
 * and only then calls runRandomEvents.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Main;

public class NextTurnClick implements View.OnClickListener {
	public final Main activity;
	public final RelativeLayout layout;
	
	public NextTurnClick(Main activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.soundEnabled) {
			if (activity.keySoundEnabled) {
				activity.soundPool.play(activity.soundIds[4], 1, 1, 0, 0, 1);
			}
		}
		layout.setVisibility(view.GONE);
		activity.eventStep = activity.eventStep + 1;
		activity.runRandomEvents();
	}
}
