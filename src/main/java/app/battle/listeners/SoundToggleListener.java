/*
 * Turns sound on or off from its checkbox and stores the choice in GlobalVars.sound and
 * Options.soundEnabled. It also enables or disables the two checkboxes passed in, so they can't be
 * changed while sound is off.
 */
package app.battle.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Options;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBoxFirst;

    public final CheckBox checkBoxSecond;

    public final Options options;

    public SoundToggleListener(Options options, CheckBox checkBoxFirst, CheckBox checkBoxSecond) {
        this.options = options;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CheckBox checkBox1 = this.checkBoxFirst, checkBox2 = this.checkBoxSecond;
        Options options1 = this.options;
        // setEnabled only greys the two boxes; their checked state stays as it was.
        if (!isChecked) {
            GlobalVars.sound = false;
            options1.soundEnabled = false;
            checkBox1.setEnabled(false);
            checkBox2.setEnabled(false);
        }
        if (isChecked) {
            GlobalVars.sound = true;
            // The sound plays directly, before soundEnabled is set, so it doesn't depend on the
            // old value.
            options1.soundPool.play(options1.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
            options1.soundEnabled = true;
            checkBox1.setEnabled(true);
            checkBox2.setEnabled(true);
        }
    }
}
