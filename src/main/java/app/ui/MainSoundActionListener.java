/*
 * Click handler that plays the key sound only when both the sound and key-sound flags are set,
 * then opens the trade dialog with argument 1.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainSoundActionListener implements View.OnClickListener {
	public final Main main;

	public MainSoundActionListener(Main main) {
		super();
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		if (this.main.soundEnabled && this.main.keySoundEnabled) {
			this.main.soundPool.play(this.main.soundIds[4], 1f, 1f, 0, 0, 1f);
		}
		this.main.tradeDialog(1);

	}
}
