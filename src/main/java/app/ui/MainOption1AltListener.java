/*
 * Click handler that passes the fixed digit 1 to main.appendAmountDigit, the same as
 * MainOption1Listener.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption1AltListener implements View.OnClickListener {
    public final Main main;

    public MainOption1AltListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(1);
    }
}
