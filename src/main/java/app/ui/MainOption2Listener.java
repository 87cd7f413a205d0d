/*
 * Click handler that passes the fixed digit 2 to main.appendAmountDigit, with no other side
 * effects.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainOption2Listener implements View.OnClickListener {
    public final Main main;

    public MainOption2Listener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.appendAmountDigit(2);
    }
}
