/*
 * Click handler that passes the fixed digit 2 to main.appendAmountDigit, the same as
 * MainOption2Listener.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption2AltListener implements View.OnClickListener {
    public final Main main;

    public MainOption2AltListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(2);
    }
}
