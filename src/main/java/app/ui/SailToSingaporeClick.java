/*
 * Click handler for another sail choice, following the same three steps as the other destination
 * handlers: store destination 6 on Main, close the dialog, then show the captain's report.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

public class SailToSingaporeClick implements View.OnClickListener {
	public final Main activity;
	public final Dialog dialog;
	
	public SailToSingaporeClick(Main activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Stored before showCaptainsReport. SailToSaigonClick uses 4 and SailToManilaClick uses 5.
		activity.destination = 6;
		dialog.dismiss();
		activity.showCaptainsReport();
	}
}
