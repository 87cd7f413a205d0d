/*
 * Click handler that pays off as much debt as cash allows, then continues. Kind 0 returns to
 * debtDialog(1). Any other kind shows the first two rows, hides the third and advances eventStep
 * before runRandomEvents.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class DebtPayClick implements View.OnClickListener {
	public final Main main;
	public final TextView message;
	public final int kind;
	public final RelativeLayout firstRow;
	public final RelativeLayout secondRow;
	public final RelativeLayout thirdRow;

	public DebtPayClick(Main main, TextView message, int kind, RelativeLayout firstRow,
			RelativeLayout secondRow, RelativeLayout thirdRow) {
		this.main = main;
		this.message = message;
		this.kind = kind;
		this.firstRow = firstRow;
		this.secondRow = secondRow;
		this.thirdRow = thirdRow;
	}

	@Override
	public void onClick(View v) {
		if (main.soundEnabled && main.keySoundEnabled)
			main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
		// Pays the smaller of cash and debt. With cash 200 and debt 500, debt drops to 300 and
		// cash to 0. With cash 700 and debt 500, cash drops to 200 and debt to 0.
		if (main.cash >= main.debt) {
			main.cash -= main.debt;
			main.debt = 0L;
		} else {
			main.debt -= main.cash;
			main.cash = 0L;
		}
		main.refreshCashDisplay();
		message.setText(R.string.str_opt);
		if (kind == 0)
			main.debtDialog(1);
		else {
			firstRow.setVisibility(View.VISIBLE);
			secondRow.setVisibility(View.VISIBLE);
			thirdRow.setVisibility(View.GONE);
			main.eventStep++;
			main.runRandomEvents();
		}
	}
}
