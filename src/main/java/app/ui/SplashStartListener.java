/*
 * Leaves the splash screen. It plays a sound if enabled and marks no game active. It then starts
 * Start with no animation and finishes the splash activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Splash;
import com.weldazo.Taipan.Start;

public class SplashStartListener implements View.OnClickListener {
	public final Splash splash;

	public SplashStartListener(Splash splash) {
		super();
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		if (this.splash.soundEnabled) {
			this.splash.soundPool.play(this.splash.sounds[0], 1f, 1f, 0, 0, 1f);
		}
		GlobalVars.gameActive = false;
		final Intent start = new Intent();
		start.setClass(this.splash, Start.class);
		// With CLEAR_TOP, an existing Start in the task has the activities above it closed instead
		// of a second copy being stacked.
		start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.splash.startActivity(start);
		this.splash.overridePendingTransition(0, 0);
		this.splash.finish();
	}
}
