/*
 * Click handler that passes the fixed digit 8 to main.appendAmountDigit, with no other side
 * effects.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption8Listener implements View.OnClickListener {
    public final Main main;

    public MainOption8Listener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(8);
    }
}
