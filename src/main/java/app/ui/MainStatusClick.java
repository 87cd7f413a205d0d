/*
 * Plays the enter sound when both sound and enter sounds are on, then calls Main.retireOffer.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainStatusClick implements View.OnClickListener {

    public final Main main;

    public MainStatusClick(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (main.soundEnabled && main.enterSoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        main.retireOffer();
    }
}
