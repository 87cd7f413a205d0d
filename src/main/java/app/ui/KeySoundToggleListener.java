/*
 * Handles the key-sound switch on the options screen. It copies the switch state into
 * GlobalVars.keySound after playing a click, and the click plays only when Options.soundEnabled is
 * set.
 */
package app.ui;

import android.widget.CompoundButton;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Options;

public class KeySoundToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	public final Options options;
	
	public KeySoundToggleListener(Options options) {
		this.options = options;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The click sound follows soundOn, not this box. Only GlobalVars.gameKeySound changes.
		if (options.soundEnabled) {
			options.soundPool.play(options.sounds[0], 1, 1, 0, 0, 1);
		}
		// The two ifs cover both cases, so keySound always ends up equal to isChecked.
		if (!isChecked) {
			GlobalVars.keySound = false;
		}
		if (isChecked) {
			GlobalVars.keySound = true;
		}
	}
}
