/*
 * Handles the cargo switch on the options screen. It plays a click through the Options sound pool
 * when Options.soundEnabled is set, then writes the new state into the static GlobalVars.cargo.
 */
package app.ui;

import android.widget.CompoundButton;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Options;

/**
 * Copies the switch state into GlobalVars.gameCargo. The first options sound plays only while
 * sound is on.
 */
public class CargoToggleListener implements CompoundButton.OnCheckedChangeListener {
	public final Options options;

	public CargoToggleListener(Options options) {
		super();
		this.options = options;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The click depends only on the general sound flag, so it plays whether the switch turns
		// on or off.
		if (this.options.soundEnabled) {
			this.options.soundPool.play(this.options.sounds[0], 1f, 1f, 0, 0, 1f);
		}
		// The two tests are complementary, so gameCargo always ends equal to isChecked.
		if (!isChecked)
			GlobalVars.cargo = false;
		if (isChecked)
			GlobalVars.cargo = true;

	}

}
