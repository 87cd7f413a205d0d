/*
 * Reusable close handler. It keeps no state beyond its final dialog reference, so any view that
 * should close that dialog can share one instance.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog when its view is tapped.
 */
public class DismissClickListener implements View.OnClickListener {
	public final Dialog dialog;

	// The caller's kind (3) is not used.
	public DismissClickListener(Dialog dialog, int kind) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
