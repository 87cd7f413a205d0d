/*
 * Accepts an offer. It plays a key sound when enabled, hides the layout, shows the good-joss
 * message, adds amount1 to cash and amount2 to debt, and refreshes the cash display. After three
 * times main.delay, TradeTickRunnable resumes random events.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class TradeOutcomeListener implements View.OnClickListener {
	public final Main main;
	public final RelativeLayout layout;
	public final int amount1;
	public final int amount2;

	public TradeOutcomeListener(Main main, RelativeLayout layout, int amount1,
			int amount2) {
		super();
		this.main = main;
		this.layout = layout;
		this.amount1 = amount1;
		this.amount2 = amount2;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onClick(View v) {
		if (this.main.soundEnabled && this.main.keySoundEnabled) {
			this.main.soundPool.play(this.main.soundIds[4], 1f, 1f, 0, 0, 1f);
		}
		final TextView promptText = (TextView) this.main.findViewById(R.id.eventText);
		this.layout.setVisibility(View.GONE);
		promptText.setText("Very well, Taipan. Good joss!!");
		// Both amounts are added as signed values. For example, 5000 and 7000 raise cash by 5000
		// and debt by 7000, while a negative amount lowers the value instead.
		this.main.cash += this.amount1;
		this.main.debt += this.amount2;
		this.main.refreshCashDisplay();
		final Handler handler = new Handler();
		final TradeTickRunnable tick = new TradeTickRunnable(this);
		handler.postDelayed(tick, this.main.delay * 3);
	}

}
