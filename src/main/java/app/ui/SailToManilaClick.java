/*
 * Stores destination 5 in Main, dismisses the dialog and calls showCaptainsReport. This matches
 * DestinationClickListener for port 4, and the number is written before the report is requested.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

public class SailToManilaClick implements View.OnClickListener {
	public final Main activity;
	public final Dialog dialog;
	
	public SailToManilaClick(Main activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Stored before showCaptainsReport. SailToSaigonClick uses 4 and SailToSingaporeClick uses 6.
		activity.destination = 5;
		dialog.dismiss();
		activity.showCaptainsReport();
	}
}
