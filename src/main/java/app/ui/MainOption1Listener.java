/*
 * Click handler that passes the fixed digit 1 to main.appendAmountDigit, with no other side
 * effects.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption1Listener implements View.OnClickListener {
    public final Main main;

    public MainOption1Listener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(1);
    }
}
