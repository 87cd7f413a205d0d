/*
 * Click handler that passes the fixed digit 0 to main.appendAmountDigit, with no other side
 * effects.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption0Listener implements View.OnClickListener {
    public final Main main;

    public MainOption0Listener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(0);
    }
}
