/*
 * Click handler that calls main.backspaceAmount, with no sound and no other state change of its
 * own.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainRefreshListener implements View.OnClickListener {
    public final Main main;

    public MainRefreshListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.backspaceAmount();
    }
}
