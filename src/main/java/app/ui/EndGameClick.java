package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

public class EndGameClick implements View.OnClickListener {
	public final Main activity;
	public final Dialog dialog;
	
	public EndGameClick(Main activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Stored before showCaptainsReport. ConfirmQuitClick uses 4 and ExitGameClick uses 6.
		activity.homeLocation = 5;
		dialog.dismiss();
		activity.showCaptainsReport();
	}
}
