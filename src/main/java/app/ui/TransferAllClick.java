/*
 * Moves the whole balance in one step: mode 0 deposits all cash into the bank, and mode 1
 * withdraws the whole bank into cash. It restores the first two panels, hides the third and
 * refreshes the cash display. It then continues like ReturnToTradeClick: promptDeposit(1) for mode
 * 0, and eventStep 10 plus beatenUp for mode 1.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class TransferAllClick implements View.OnClickListener {
	
	public final Main activity;
	public final RelativeLayout firstLayout;
	public final RelativeLayout secondLayout;
	public final RelativeLayout thirdLayout;
	public final int mode;
	public final TextView message;
	
	public TransferAllClick(Main activity, RelativeLayout first_layout, RelativeLayout second_layout, RelativeLayout third_layout, int mode, TextView message) {
		
		this.activity = activity;
		this.firstLayout = first_layout;
		this.secondLayout = second_layout;
		this.thirdLayout = third_layout;
		this.mode = mode;
		this.message = message;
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
		
		if (mode == 0) {
			// For example, cash 300 and bank 1200 become bank 1500 and cash 0. The sum is taken
			// before cash is zeroed, so this order matters.
			activity.bank = activity.bank + activity.cash;
			activity.cash = 0;
		}
		if (mode == 1) {
			// The withdrawal mirrors the deposit: bank is added to cash before bank is cleared.
			activity.cash = activity.cash + activity.bank;
			activity.bank = 0;
		}
		
		message.setText(R.string.str_opt);
		activity.refreshCashDisplay();
		
		if (mode == 0) {
			activity.promptDeposit(1);
		}
		if (mode == 1) {
			activity.eventStep = 10;
			activity.beatenUp();
		}
	}
}
