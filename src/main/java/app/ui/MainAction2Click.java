/*
 * Amount-keypad listener for digit 2; it keeps no state of its own and forwards every tap to Main.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainAction2Click implements View.OnClickListener {

    public final Main main;

    public MainAction2Click(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        main.appendAmountDigit(2);
    }
}
