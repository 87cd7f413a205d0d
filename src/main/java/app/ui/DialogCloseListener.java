package app.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog when its view is tapped.
 */
public class DialogCloseListener implements View.OnClickListener {
	public final AboutDialogListener owner;
	public final Dialog dialog;

	public DialogCloseListener(AboutDialogListener owner, Dialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
