/*
 * Handles the run order button in a Battle, following FightOrderClick's steps but with
 * currentOrder set to 2. A first order shows the orders and may call awaitOrders. A replaced order
 * sets stepDelay to 400, resets the prompt and posts DelayedRefreshRunnable to run 100 ms later.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public class RunOrderClick implements View.OnClickListener {
	public final Battle battle;

	public RunOrderClick(Battle battle) {
		this.battle = battle;
	}

	@Override
	public void onClick(View v) {
		// With no orders yet, orders become 2 and run at once if ordersChosen is set.
		if (battle.currentOrder == 0) {
			if (battle.soundEnabled && battle.keySoundEnabled)
				Battle.soundPool.play(battle.soundIds[10], 1.0F, 1.0F, 0, 0,
						1.0F);
			battle.currentOrder = 2;
			battle.showOrders();
			// When ordersReady is false, the order is only recorded and shown.
			if (battle.ordersReady)
				battle.awaitOrders();
		} else {
			// Replacing an existing order plays the sound at SoundPool priority 5, sets delay to
			// 400, and refreshes after 100 ms.
			if (battle.soundEnabled && battle.keySoundEnabled)
				Battle.soundPool.play(battle.soundIds[10], 1.0F, 1.0F, 5, 0,
						1.0F);
			battle.currentOrder = 2;
			battle.stepDelay = 400;
			TextView t = (TextView) battle.findViewById(R.id.tv_main_p5);
			t.setText("Your orders are to:");
			new Handler().postDelayed(new DelayedRefreshRunnable(this), 100L);
		}
	}
}
