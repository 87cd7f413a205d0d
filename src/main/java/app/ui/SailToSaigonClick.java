/*
 * Stores destination 4 in Main, dismisses the dialog and calls showCaptainsReport. This matches
 * DestinationClickListener for port 3, and the number is written before the report is requested.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

public class SailToSaigonClick implements View.OnClickListener {
	public final Main activity;
	public final Dialog dialog;
	
	public SailToSaigonClick(Main activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Stored before showCaptainsReport. SailToManilaClick uses 5 and SailToSingaporeClick uses 6.
		activity.destination = 4;
		dialog.dismiss();
		activity.showCaptainsReport();
	}
}
