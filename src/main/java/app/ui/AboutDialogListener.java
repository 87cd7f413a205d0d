/*
 * Opens the about dialog from the options screen. It plays a click sound when sound is on, then
 * shows a cancelable dialog that closes when its screen view is tapped. It also turns the email
 * line into a tappable mailto link built from string resources.
 */
package app.ui;

import android.app.Dialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Options;
import com.weldazo.Taipan.R;

import dialogs.DismissClickListener;

public class AboutDialogListener implements View.OnClickListener {
	public final Options options;

	public AboutDialogListener(Options options) {
		super();
		this.options = options;
	}

	@Override
	public void onClick(View v) {
		if (this.options.soundEnabled) {
			this.options.soundPool.play(this.options.sounds[1], 1f, 1f, 0, 0, 1f);
		}
		final Dialog dialog = new Dialog(this.options, R.style.greenDialog);
		dialog.setContentView(R.layout.about);
		dialog.setCancelable(true);
		dialog.show();
		dialog.findViewById(R.id.aboutScreen).setOnClickListener(
				new DismissClickListener(dialog, 3));
		final TextView email = (TextView) dialog.findViewById(R.id.aboutEmail);
		final String emailLink = "<a href=\"mailto:" + this.options.getString(R.string.email)
				+ "?subject=Taipan\">" + this.options.getString(R.string.emailPrompt)
				+ "</a>";
		// Html.fromHtml turns the anchor into a link span. LinkMovementMethod is what makes that
		// span respond to taps; without it the text only looks like a link.
		email.setText(Html.fromHtml(emailLink));
		email.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
