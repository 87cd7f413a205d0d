/*
 * Applies a typed deposit or withdrawal from the amount field: mode 0 moves the amount from cash
 * to bank, and mode 1 from bank to cash. An amount the source balance covers updates both balances
 * and the display, swaps the panels, and continues with showBankPrompt(1) or robbedByThugs. A
 * larger amount plays an alert sound, reports the balance, hides the entry panel and posts a
 * PurchaseRefreshTask.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class TransferClick implements View.OnClickListener {

	public final Main activity;
	public final int mode;
	public final TextView message;
	public final RelativeLayout primaryLayout;
	public final RelativeLayout secondaryLayout;
	public final RelativeLayout doneLayout;
	
	public TransferClick(Main activity, int mode, TextView message, RelativeLayout layout, RelativeLayout jump_layout, RelativeLayout done_layout) {
		
		this.activity = activity;
		this.mode = mode;
		this.message = message;
		this.primaryLayout = layout;
		this.secondaryLayout = jump_layout;
		this.doneLayout = done_layout;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.soundEnabled) {
			if (activity.enterSoundEnabled) {
				activity.soundPool.play(activity.soundIds[4], 1, 1, 0, 0, 1);
			}
		}
		TextView entryField = (TextView)activity.findViewById(R.id.amount);
		// If the text does not parse as an int, the exception is swallowed and amountEntered keeps
		// whatever value it held before.
		try {
			activity.amountEntered = Integer.parseInt(entryField.getText().toString());
		} catch (NumberFormatException e2) {
		}
		// Each clause only applies to its own mode: mode 0 needs amount <= cash, and mode 1 needs
		// amount <= bank. For example, with cash 100, entering 150 in mode 0 fails while 100
		// passes.
		if ((mode != 0 || activity.amountEntered <= activity.cash) && (mode != 1 || activity.amountEntered <= activity.bank)) {
			if (mode == 0) {
				activity.bank = activity.bank + activity.amountEntered;
				activity.cash = activity.cash - activity.amountEntered;
			}
			if (mode == 1) {
				activity.cash = activity.cash + activity.amountEntered;
				activity.bank = activity.bank - activity.amountEntered;
			}
			message.setText(R.string.p1);
			activity.updateMoneyDisplay();
			secondaryLayout.setVisibility(view.VISIBLE);
			primaryLayout.setVisibility(view.GONE);
			doneLayout.setVisibility(view.VISIBLE);
			if (mode == 0) {
				activity.showBankPrompt(1);
			}
			if (mode == 1) {
				// stage is set to 10 before robbedByThugs is called.
				activity.stage = 10;
				activity.robbedByThugs();
			}
		} else {
			if (activity.soundEnabled) {
				activity.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
			}
			if (mode == 0) {
				message.setText("Taipan, you have only " + activity.cash + " in cash.");
			}
			if (mode == 1) {
				message.setText("Taipan, you have only " + activity.bank + " in the bank.");
			}
			
			primaryLayout.setVisibility(view.GONE);
			
			// A new Handler posts the refresh task, which is given this listener, after
			// activity.promptDelay milliseconds.
			Handler delayHandler = new Handler();
			delayHandler.postDelayed(new PurchaseRefreshTask(this), activity.promptDelay);			
		}
	}
}
