/*
 * Closes the third panel and shows the first two again, resetting the message to the str_opt text.
 * It then continues the flow by mode: 0 reopens the deposit prompt with promptDeposit(1), and 1
 * sets eventStep to 10 and calls beatenUp. Any other mode value only swaps the panels.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class ReturnToTradeClick implements View.OnClickListener {

	public final Main activity;
	public final RelativeLayout firstLayout;
	public final RelativeLayout secondLayout;
	public final RelativeLayout thirdLayout;
	public final TextView message;
	public final int mode;
	
	public ReturnToTradeClick(Main activity, RelativeLayout first_layout, RelativeLayout second_layout, RelativeLayout third_layout, TextView message, int mode) {
		
		this.activity = activity;
		this.firstLayout = first_layout;
		this.secondLayout = second_layout;
		this.thirdLayout = third_layout;
		this.message = message;
		this.mode = mode;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.soundEnabled) {
			if (activity.keySoundEnabled) {
				activity.soundPool.play(activity.soundIds[4], 1, 1, 0, 0, 1);
			}
		}
		firstLayout.setVisibility(view.VISIBLE);
		secondLayout.setVisibility(view.VISIBLE);
		thirdLayout.setVisibility(view.GONE);
		
		message.setText(R.string.str_opt);
		
		// The two mode tests are separate ifs; because mode is final, at most one of them matches.
		if (mode == 0) {
			activity.promptDeposit(1);
		}
		if (mode == 1) {
			activity.eventStep = 10;
			activity.beatenUp();
		}
	}
}
