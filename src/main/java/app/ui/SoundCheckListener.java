/*
 * Keeps the sound settings in step with the master check box. Unchecking sets GlobalVars.sound and
 * the options' soundEnabled to false and disables the two dependent boxes. Checking plays
 * sounds[0], sets both flags true and re-enables the boxes.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Options;

public class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	public final Options options;
	public final CheckBox firstBox;
	public final CheckBox secondBox;
	
	public SoundCheckListener(Options options, CheckBox firstBox, CheckBox secondBox) {
		this.options = options;
		this.firstBox = firstBox;
		this.secondBox = secondBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			GlobalVars.sound = false;
			options.soundEnabled = false;
			firstBox.setEnabled(false);
			secondBox.setEnabled(false);
		}
		if (isChecked) {
			GlobalVars.sound = true;
			// The sample plays before soundEnabled is set, so it does not depend on that flag.
			options.soundPool.play(options.sounds[0], 1, 1, 0, 0, 1);
			options.soundEnabled = true;
			firstBox.setEnabled(true);
			secondBox.setEnabled(true);
		}
	}

}
