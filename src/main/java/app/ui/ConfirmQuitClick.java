package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

public class ConfirmQuitClick implements View.OnClickListener {
	public final Main activity;
	public final Dialog dialog;
	
	public ConfirmQuitClick(Main activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Stored before showCaptainsReport. EndGameClick uses 5 and ExitGameClick uses 6.
		activity.homeLocation = 4;
		dialog.dismiss();
		activity.showCaptainsReport();
	}
}
