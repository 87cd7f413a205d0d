/*
 * Handles a battle button bound to one savedStats slot. Mode 0 subtracts a typed amount from that
 * slot and any other mode empties the slot. Both play soundIds[10] when both sound flags are set,
 * and both end by calling beginRetreat on the Battle.
 */
package app.battle.listeners;

import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;

public final class BattleButtonListener implements View.OnClickListener {
    public final Battle battle;
    public final int index;
    public final int mode;

    public BattleButtonListener(Battle battle, int index, int mode) {
        this.mode = mode;
        this.battle = battle;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Battle battle = this.battle;
                if (battle.soundEnabled && battle.keySoundEnabled) {
                    battle.soundPool.play(battle.soundIds[10], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                TextView input = (TextView)battle.findViewById(2131230787);

                try {
                    battle.cashInput = Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    // invalid input keeps the previous amount
                }

                int[] stats = battle.savedStats;
                int slot = this.index;
                // The long amount is narrowed to int before subtracting. With savedStats[2] at 30,
                // typing 12 leaves 18, while typing 50 gives -20, which the check below raises to
                // 0.
                stats[slot] -= (int)battle.cashInput;
                if (battle.savedStats[this.index] < 0) {
                    battle.savedStats[this.index] = 0;
                }

                input.setText("");
                // Resetting cashInput means a later click whose text fails to parse subtracts 0,
                // not this amount, unless other code sets cashInput in between.
                battle.cashInput = 0L;
                battle.beginRetreat(0L);
                break;
            }
            default: {
                Battle battle = this.battle;
                if (battle.soundEnabled && battle.keySoundEnabled) {
                    battle.soundPool.play(battle.soundIds[10], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // The whole slot goes to beginRetreat and the slot is zeroed, so a second click on
                // the same button passes 0.
                int count = battle.savedStats[this.index];
                battle.savedStats[this.index] = 0;
                battle.beginRetreat(count);
            }
        }
    }
}
