/*
 * Writes the state of one option checkbox into a static flag on GlobalVars. Kind chooses the flag:
 * 0 keySound, 1 gameSpeed, 2 battleSound, and any other value cargo. Each branch first plays
 * sounds[0] when options.soundEnabled is set, then sets its flag equal to isChecked.
 */
package app.battle.listeners;

import android.widget.CompoundButton;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Options;

public final class OptionToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction, so one instance always updates the same flag.
     */
    public final int kind;

    public final Options options;

    public OptionToggleListener(Options options, int kind) {
        this.kind = kind;
        this.options = options;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Options options;
        switch (this.kind) {
            default:
                options = this.options;
                // The click plays whether the box is being checked or unchecked. Only soundEnabled
                // is tested, not a key-sound flag.
                if (options.soundEnabled)
                    options.soundPool.play(options.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                if (!isChecked)
                    GlobalVars.cargo = false;
                if (isChecked) {
                    GlobalVars.cargo = true;
                    return;
                }
                break;
            case 2:
                options = this.options;
                if (options.soundEnabled)
                    options.soundPool.play(options.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                if (!isChecked)
                    GlobalVars.battleSound = false;
                if (isChecked) {
                    GlobalVars.battleSound = true;
                    return;
                }
                break;
            case 1:
                options = this.options;
                if (options.soundEnabled)
                    options.soundPool.play(options.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                if (!isChecked)
                    GlobalVars.gameSpeed = false;
                if (isChecked) {
                    GlobalVars.gameSpeed = true;
                    return;
                }
                break;
            case 0:
                options = this.options;
                if (options.soundEnabled)
                    options.soundPool.play(options.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                if (!isChecked)
                    GlobalVars.keySound = false;
                if (isChecked)
                    GlobalVars.keySound = true;
                return;
        }
    }
}
