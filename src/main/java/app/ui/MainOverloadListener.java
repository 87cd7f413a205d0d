/*
 * Gates the quit action on cargo load. When the hold is over capacity, it hides the main menu,
 * shows the overloaded message with a sound and schedules ShowLabelTask after promptDelay.
 * Otherwise it opens the quit dialog.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class MainOverloadListener implements View.OnClickListener {
	public final Main main;

	public MainOverloadListener(Main main) {
		super();
		this.main = main;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View v) {
		if (this.main.soundEnabled && this.main.enterSoundEnabled) {
			this.main.soundPool.play(this.main.soundIds[4], 1f, 1f, 0, 0, 1f);
		}
		// Free space is shipCapacity minus cargo slots 1 to 4 minus ten per gun. For example,
		// capacity 60 with 45 cargo and two guns gives 60 - 65 = -5, which counts as overloaded;
		// exactly zero still passes.
		if ((this.main.shipCapacity - (this.main.hold[1] + this.main.hold[2]
				+ this.main.hold[3] + this.main.hold[4] + this.main.guns * 10)) < 0) {
			final RelativeLayout mainMenu = (RelativeLayout) this.main
					.findViewById(R.id.mainMenu);
			final TextView promptText = (TextView) this.main.findViewById(R.id.prompt1);
			mainMenu.setVisibility(View.GONE);
			promptText.setText(R.string.overloaded);
			if (this.main.soundEnabled) {
				this.main.soundPool.play(this.main.soundIds[1], 1f, 1f, 0, 0, 1f);
			}
			final Handler handler = new Handler();
			final ShowLabelTask showLabel = new ShowLabelTask(this, mainMenu,
					promptText);
			handler.postDelayed(showLabel, this.main.promptDelay);
		} else {
			this.main.showQuitDialog();
		}
	}
}
