/*
 * Forwards each click to battle.appendCashDigit with the fixed digit 1, using the Battle passed at
 * construction.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Battle;

public class BattleSelect1Listener implements View.OnClickListener {
    public final Battle battle;

    public BattleSelect1Listener(Battle battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View v) {
        battle.appendCashDigit(1);
    }
}
