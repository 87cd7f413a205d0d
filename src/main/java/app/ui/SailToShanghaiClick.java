/*
 * Click handler for one sail choice: it stores destination 2 on Main, closes the dialog, then
 * shows the captain's report.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

/**
 * Dismisses the dialog, records savedLocation as 2, then opens the captain's report.
 */
public class SailToShanghaiClick implements View.OnClickListener {
    public final Main main;
    public final Dialog dialog;

    public SailToShanghaiClick(Main main, Dialog d) {
        this.main = main;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Written first, so showCaptainsReport already sees the new destination when it runs.
        main.destination = 2;
        dialog.dismiss();
        main.showCaptainsReport();
    }
}
