/*
 * Listener that only plays the second Start sound when sound is enabled; it changes no state.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Start;

public class StartSoundClick implements View.OnClickListener {

    public final Start start;

    public StartSoundClick(Start startObj) {
        this.start = startObj;
    }

    @Override
    public void onClick(View v) {
        if (start.soundEnabled) {
            start.soundPool.play(start.sounds[1], 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
