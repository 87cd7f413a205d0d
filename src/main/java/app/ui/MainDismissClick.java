/*
 * Click handler that plays the key sound when both sound settings are on, hides the given panel
 * and then calls repairPrompt.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Main;

public class MainDismissClick implements View.OnClickListener {
	public final Main main;
	public final RelativeLayout panel;

	public MainDismissClick(Main main, RelativeLayout panel) {
		this.main = main;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// soundIds[4] plays once at full volume on both channels, at normal rate and without
		// looping.
		if (main.soundEnabled && main.keySoundEnabled)
			main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
		// Hides the panel before opening the repair menu with 0.0F.
		panel.setVisibility(View.GONE);
		main.repairPrompt(0.0F);
	}
}
