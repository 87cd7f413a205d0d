/*
 * Behaves the same as StartSoundClick: it plays the second Start sound when sound is enabled and
 * changes nothing else.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Start;

public class StartSoundClickAlt implements View.OnClickListener {

    public final Start start;

    public StartSoundClickAlt(Start startObj) {
        this.start = startObj;
    }

    @Override
    public void onClick(View v) {
        if (start.soundEnabled) {
            start.soundPool.play(start.sounds[1], 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
