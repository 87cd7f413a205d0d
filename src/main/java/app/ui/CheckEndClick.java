/*
 * Hides the given panel, plays the enter sound if allowed, and picks the next money step. If
 * everything is empty it offers a loan. Otherwise it shows the deposit prompt in mode 0 when cash
 * and debt are both nonzero, and mode 1 in every other case.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Main;

public class CheckEndClick implements View.OnClickListener {
	public final Main activity;
	public final RelativeLayout layout;
	
	public CheckEndClick(Main activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View view) {
		layout.setVisibility(view.GONE);
		if (activity.soundEnabled) {
			if (activity.enterSoundEnabled) {
				activity.soundPool.play(activity.soundIds[4], 1, 1, 0, 0, 1);
			}
		}
		
		// Nothing left in cash, bank, guns, hold or warehouse
		if (activity.cash == 0 && activity.bank == 0 && activity.guns == 0 && activity.hold[1] == 0 && activity.warehouse[1] == 0
			&& activity.hold[2] == 0 && activity.warehouse[2] == 0 && activity.hold[3] == 0 && activity.warehouse[3] == 0 && activity.hold[4] == 0
			&& activity.warehouse[4] == 0) {
			activity.offerLoan();
		} else if (activity.cash != 0 && activity.debt != 0) {
			activity.showDepositPrompt(0);
		} else {
			activity.showDepositPrompt(1);
		}
	}
}
