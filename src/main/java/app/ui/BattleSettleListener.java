/*
 * Hides the given layout and plays a key sound when both sound flags are on. It then totals
 * savedStats slots 1 to 4 and acts on that sum.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Battle;

public class BattleSettleListener implements View.OnClickListener {
	public final Battle battle;
	public final RelativeLayout layout;

	public BattleSettleListener(Battle battle, RelativeLayout layout) {
		super();
		this.battle = battle;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		this.layout.setVisibility(View.GONE);
		if (this.battle.soundEnabled && this.battle.keySoundEnabled) {
			Battle.soundPool.play(this.battle.soundIds[10], 1f, 1f, 0, 0, 1f);
		}
		int totalCargo = this.battle.savedStats[1] + this.battle.savedStats[2]
				+ this.battle.savedStats[3] + this.battle.savedStats[4];
		// A total of zero calls showNothingThere. Otherwise the four slots are cleared before
		// beginRetreat gets the sum; for example, 10, 0, 5 and 0 give beginRetreat(15). Slot 0 is
		// neither summed nor cleared.
		if (totalCargo == 0) {
			this.battle.showNothingThere();
		} else {
			this.battle.savedStats[1] = this.battle.savedStats[2] = this.battle.savedStats[3] = this.battle.savedStats[4] = 0;
			this.battle.beginRetreat(totalCargo);
		}
	}
}
