/*
 * Stores destination 7 in Main, dismisses the dialog and calls showCaptainsReport. These are the
 * same steps DestinationClickListener takes for any port outside 0 to 5.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

/**
 * Closes the dialog and shows the captain's report, with savedLocation set to 7 first.
 */
public class SailToBataviaClick implements View.OnClickListener {
	public final Main main;
	public final Dialog dialog;

	public SailToBataviaClick(Main main, Dialog dialog) {
		super();
		this.main = main;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.main.destination = 7;
		this.dialog.dismiss();
		this.main.showCaptainsReport();
	}
}
