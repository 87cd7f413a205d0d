/*
 * Second listener for digit 0 that behaves identically; any view given it forwards each tap to
 * Main's amount entry as 0.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainAction0ClickAlt implements View.OnClickListener {

    public final Main main;

    public MainAction0ClickAlt(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        main.appendAmountDigit(0);
    }
}
