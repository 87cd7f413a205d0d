/*
 * Return button of the End screen: it builds an explicit Intent for Start and launches it from
 * End.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.Start;

public class ReturnClickListener implements View.OnClickListener {
	public final End activity;
	
	// The caller's kind (2) is not used.
	public ReturnClickListener(End activity, int kind) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Uses End's own soundEnabled flag. Start opens without animation, and End is not finished
		// here.
		if (activity.soundEnabled) {
			activity.soundPool.play(activity.sounds[0], 1, 1, 0, 0, 1);
		}
		// The target is given by class, so no intent filter is involved in resolving Start.
		Intent intent = new Intent();
		intent.setClass (activity, Start.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}
}
