/*
 * Opens the developer page. It plays a click sound if enabled, then tries to view the market link
 * string. If no installed activity can handle that URI, it views the web link string instead.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldazo.Taipan.Options;
import com.weldazo.Taipan.R;

public class DeveloperLinkListener implements View.OnClickListener {
	public final Options options;

	public DeveloperLinkListener(Options options) {
		super();
		this.options = options;
	}

	@Override
	public void onClick(View v) {
		if (this.options.soundEnabled) {
			this.options.soundPool.play(this.options.sounds[1], 1f, 1f, 0, 0, 1f);
		}
		final String marketRef = this.options.getString(R.string.devMarketLink);
		final String webRef = this.options.getString(R.string.devWebLink);
		Intent webIntent;
		// startActivity throws ActivityNotFoundException when nothing resolves the market URI, and
		// the catch block then retries with the web URI.
		try {
			webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketRef));
			this.options.startActivity(webIntent);
		} catch (final ActivityNotFoundException e) {
			webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webRef));
			this.options.startActivity(webIntent);
		}

	}
}
