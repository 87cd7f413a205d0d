/*
 * Amount-keypad listener for digit 7; it keeps no state of its own and forwards every tap to Main.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainAction7Click implements View.OnClickListener {

    public final Main main;

    public MainAction7Click(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        main.appendAmountDigit(7);
    }
}
