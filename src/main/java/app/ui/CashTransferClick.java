/*
 * Click handler for the amount entry row. It reads the typed amount into pendingAmount and checks
 * it against cash. If the amount passes, it moves money between cash and debt, refreshes the
 * display and either returns to debtDialog(1) or ends the prompt. If it fails, it shows a refusal,
 * hides the cash row and posts LoanRetryTask after game.delay to reopen the prompt.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class CashTransferClick implements View.OnClickListener {
	public final Main game;
	public final int kind;
	public final TextView message;
	public final RelativeLayout cashRow;
	public final RelativeLayout bankRow;
	public final RelativeLayout tradeRow;

	public CashTransferClick(Main game, int kind, TextView message, RelativeLayout cashRow,
			RelativeLayout bankRow, RelativeLayout tradeRow) {
		this.game = game;
		this.kind = kind;
		this.message = message;
		this.cashRow = cashRow;
		this.bankRow = bankRow;
		this.tradeRow = tradeRow;
	}

	@Override
	public void onClick(View v) {
		if (game.soundEnabled && game.keySoundEnabled)
			game.soundPool.play(game.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
		TextView t = (TextView) game.findViewById(R.id.bankEditText);
		// An empty or non-numeric entry is ignored, so pendingAmount keeps whatever value it
		// already held.
		try {
			game.pendingAmount = Integer.parseInt(t.getText().toString());
		} catch (NumberFormatException e) {
		}
		// kind 0 repays the debt from cash, kind 1 borrows up to twice the cash
		if ((kind != 0 || game.pendingAmount <= game.cash)
				&& (kind != 1 || game.pendingAmount <= game.cash * 2L)) {
			if (kind == 0)
				if (game.pendingAmount > game.debt && !game.active) {
					game.cash -= game.debt;
					game.debt = 0L;
				} else {
					game.cash -= game.pendingAmount;
					game.debt -= game.pendingAmount;
				}
			// The limit check uses long arithmetic (2L), so with 300 cash an entry of 600 passes
			// and 601 is refused.
			if (kind == 1) {
				game.cash += game.pendingAmount;
				game.debt += game.pendingAmount;
			}
			message.setText(R.string.str_opt);
			game.refreshCashDisplay();
			// Repaying goes back to debtDialog(1); borrowing ends the prompt and moves to the next
			// event step instead.
			if (kind == 0)
				game.debtDialog(1);
			else {
				// Borrowing restores the bank and trade rows
				// and advances stage.
				bankRow.setVisibility(View.VISIBLE);
				tradeRow.setVisibility(View.VISIBLE);
				cashRow.setVisibility(View.GONE);
				message.setText(R.string.str_opt);
				game.eventStep++;
				game.runRandomEvents();
			}
		} else {
			// The refusal sound, soundIds[1], needs only soundEnabled and ignores the key-sound
			// setting.
			if (game.soundEnabled)
				game.soundPool.play(game.soundIds[1], 1.0F, 1.0F, 0, 0, 1.0F);
			if (kind == 0)
				message.setText("Taipan, you have only " + game.cash
						+ " in cash.");
			if (kind == 1)
				message.setText("He won't loan you that much!");
			cashRow.setVisibility(View.GONE);
			// LoanRetryTask reads this handler's kind, so the same prompt is reopened after the
			// delay.
			new Handler().postDelayed(new LoanRetryTask(this),
					game.delay);
		}
	}
}
