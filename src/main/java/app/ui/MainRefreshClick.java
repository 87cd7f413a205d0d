/*
 * Amount-keypad listener for deletion; every tap calls Main.backspaceAmount, and it keeps no state
 * of its own.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainRefreshClick implements View.OnClickListener {

    public final Main main;

    public MainRefreshClick(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        main.backspaceAmount();
    }
}
