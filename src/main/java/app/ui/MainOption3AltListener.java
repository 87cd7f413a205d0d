/*
 * Click handler that passes the fixed digit 3 to main.appendAmountDigit, the same as
 * MainOption3Listener.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption3AltListener implements View.OnClickListener {
    public final Main main;

    public MainOption3AltListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(3);
    }
}
