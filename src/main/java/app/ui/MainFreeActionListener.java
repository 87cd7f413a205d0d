/*
 * Click handler that plays sound 4 when both sound flags are on, then calls main.promptDeposit
 * with 0.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainFreeActionListener implements View.OnClickListener {
    public final Main main;

    public MainFreeActionListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        main.promptDeposit(0);
    }
}
