/*
 * Amount-keypad listener for digit 1; it keeps no state of its own and forwards every tap to Main.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainAction1Click implements View.OnClickListener {

    public final Main main;

    public MainAction1Click(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        main.appendAmountDigit(1);
    }
}
