package app.ui;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.Start;

public class RestartClick implements View.OnClickListener {
	public final End activity;
	
	public RestartClick(End activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Uses End's own soundOn flag. Start opens without animation, and End is not finished
		// here.
		if (activity.soundOn) {
			activity.soundPool.play(activity.soundIds[0], 1, 1, 0, 0, 1);
		}
		Intent intent = new Intent();
		intent.setClass (activity, Start.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}
}
