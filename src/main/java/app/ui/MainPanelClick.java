/*
 * Click handler that plays the key sound and then continues from the cash prompt without moving
 * any money. It switches panels and advances eventStep the same way DebtPayClick and
 * CashTransferClick do once their transfer is done. The panels and message view are passed in by
 * the caller, and this class only changes their visibility and text.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class MainPanelClick implements View.OnClickListener {
	public final Main main;
	public final int kind;
	public final RelativeLayout firstPanel;
	public final RelativeLayout secondPanel;
	public final RelativeLayout thirdPanel;
	public final TextView message;

	public MainPanelClick(Main main, int kind, RelativeLayout firstPanel,
			RelativeLayout secondPanel, RelativeLayout thirdPanel, TextView message) {
		this.main = main;
		this.kind = kind;
		this.firstPanel = firstPanel;
		this.secondPanel = secondPanel;
		this.thirdPanel = thirdPanel;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// The key sound needs both soundEnabled and keySoundEnabled. It plays soundIds[4] once, at
		// full volume on both channels and at normal rate.
		if (main.soundEnabled && main.keySoundEnabled)
			main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
		// kind 0 hands off to the deposit prompt; otherwise the first two panels are shown, the
		// third hidden, the message reset and stage advanced.
		if (kind == 0)
			main.debtDialog(1);
		else {
			firstPanel.setVisibility(View.VISIBLE);
			secondPanel.setVisibility(View.VISIBLE);
			thirdPanel.setVisibility(View.GONE);
			message.setText(R.string.str_opt);
			main.eventStep++;
			main.runRandomEvents();
		}
	}
}
