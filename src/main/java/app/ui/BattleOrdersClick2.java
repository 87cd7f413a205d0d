package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public class BattleOrdersClick2 implements View.OnClickListener {
	public final Battle battle;

	public BattleOrdersClick2(Battle battle) {
		this.battle = battle;
	}

	@Override
	public void onClick(View v) {
		// With no orders yet, orders become 2 and run at once if ordersChosen is set.
		if (battle.orders == 0) {
			if (battle.soundOn && battle.extraFlag)
				Battle.soundPool.play(battle.soundIds[10], 1.0F, 1.0F, 0, 0,
						1.0F);
			battle.orders = 2;
			battle.showOrders();
			if (battle.ordersChosen)
				battle.executeOrders();
		} else {
			// Replacing an existing order plays the sound at SoundPool priority 5, sets delay to
			// 400, and refreshes after 100 ms.
			if (battle.soundOn && battle.extraFlag)
				Battle.soundPool.play(battle.soundIds[10], 1.0F, 1.0F, 5, 0,
						1.0F);
			battle.orders = 2;
			battle.delay = 400;
			TextView t = (TextView) battle.findViewById(R.id.battleOrders);
			t.setText("Your orders are to:");
			new Handler().postDelayed(new DelayedRefreshRunnable(this), 100L);
		}
	}
}
