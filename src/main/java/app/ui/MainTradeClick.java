/*
 * Plays the sound gated by keySoundEnabled, unlike the other panel buttons that check
 * enterSoundEnabled, then opens Main's trade dialog with mode 2.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainTradeClick implements View.OnClickListener {

    public final Main main;

    public MainTradeClick(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        main.tradeDialog(2);
    }
}
