/*
 * Handles the button for cargo slot 2 in Battle's throw-cargo step, with the same steps as
 * ThrowCargoClickListener at index 1. After the key sound it hides hideLayout. If savedStats[2] is
 * 0 it calls showNothingThere; otherwise it sets the amount prompt, shows showLayout and binds the
 * amount buttons to slot 2.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Battle;

/**
 * Button for cargo slot 2. An empty slot goes to noTarget, and no amount prompt is shown.
 */
public class BattleThrowListener2 implements View.OnClickListener {
	public final Battle battle;
	public final RelativeLayout hideLayout;
	public final RelativeLayout showLayout;

	public BattleThrowListener2(Battle battle, RelativeLayout hideLayout,
			RelativeLayout showLayout) {
		super();
		this.battle = battle;
		this.hideLayout = hideLayout;
		this.showLayout = showLayout;
	}

	@Override
	public void onClick(View arg0) {
		if (this.battle.soundEnabled && this.battle.keySoundEnabled) {
			// The sound pool is read statically through Battle, while the sound id comes from this
			// Battle's soundIds[10].
			Battle.soundPool.play(this.battle.soundIds[10], 1f, 1f, 0, 0, 1f);
		}
		this.hideLayout.setVisibility(View.GONE);
		// The slot tested here must stay the same as the index passed to setupAmountButtons.
		if (this.battle.savedStats[2] == 0) {
			this.battle.showNothingThere();
		} else {
			this.battle.statusText.setText("How much, Taipan:");
			this.showLayout.setVisibility(View.VISIBLE);
			this.battle.bindButtons(2);
		}
	}
}
