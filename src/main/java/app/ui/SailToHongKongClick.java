/*
 * Stores destination 1 in Main, dismisses the dialog and then calls showCaptainsReport. This is
 * the same result DestinationClickListener gives for port 0.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

public class SailToHongKongClick implements View.OnClickListener {

    public final Main main;
    public final Dialog dialog;

    public SailToHongKongClick(Main mainActivity, Dialog d) {
        this.main = mainActivity;
        this.dialog = d;
    }

    @Override
    public void onClick(View view) {
        // savedLocation is set before the dialog closes and the captain's report is shown.
        main.destination = 1;
        dialog.dismiss();
        main.showCaptainsReport();
    }
}
