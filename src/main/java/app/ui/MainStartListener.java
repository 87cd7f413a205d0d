/*
 * Handles the continue tap on the prompt. It plays an enter sound if enabled, shows the first two
 * layouts, hides the third and resets the prompt text. It then either advances the stage or takes
 * the player's cash.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class MainStartListener implements View.OnClickListener {
	public final Main main;
	public final RelativeLayout firstLayout;
	public final RelativeLayout secondLayout;
	public final RelativeLayout thirdLayout;
	public final TextView promptText;

	public MainStartListener(Main main, RelativeLayout firstLayout,
			RelativeLayout secondLayout, RelativeLayout thirdLayout,
			TextView promptText) {
		super();
		this.main = main;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.promptText = promptText;
	}

	@Override
	public void onClick(View v) {
		if (this.main.soundEnabled && this.main.enterSoundEnabled) {
			this.main.soundPool.play(this.main.soundIds[4], 1f, 1f, 0, 0, 1f);
		}
		this.firstLayout.setVisibility(View.VISIBLE);
		this.secondLayout.setVisibility(View.VISIBLE);
		this.thirdLayout.setVisibility(View.GONE);
		this.promptText.setText(R.string.p1);
		// Robbery needs all three conditions: randomInt(5) returns 0, debt is above 20000 and cash
		// is positive. For example, debt of exactly 20000 never qualifies. Otherwise stage is
		// incremented before runStage, so runStage sees the next stage.
		boolean libel = this.main.randomInt(5) == 0 && this.main.debt > 20000
				&& this.main.cash > 0;
		if (!libel) {
			this.main.stage++;
			this.main.runStage();
		} else {
			this.main.robbedOfCash();
		}

	}
}
