/*
 * Click handler that passes the fixed digit 7 to main.appendAmountDigit, with no other side
 * effects.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption7Listener implements View.OnClickListener {
    public final Main main;

    public MainOption7Listener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(7);
    }
}
