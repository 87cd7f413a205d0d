/*
 * Forwards each click to battle.appendCashDigit with the fixed digit 8, using the Battle passed at
 * construction.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Battle;

public class BattleSelect8Listener implements View.OnClickListener {
    public final Battle battle;

    public BattleSelect8Listener(Battle battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View v) {
        battle.appendCashDigit(8);
    }
}
