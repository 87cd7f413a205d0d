/*
 * Click handler that passes the fixed digit 9 to main.appendAmountDigit, the same as
 * MainOption9Listener.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption9AltListener implements View.OnClickListener {
    public final Main main;

    public MainOption9AltListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(9);
    }
}
