package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public class BattleOrdersClick implements View.OnClickListener {

    public final Battle battle;

    public BattleOrdersClick(Battle battleObj) {
        this.battle = battleObj;
    }

    @Override
    public void onClick(View view) {
        // With orders at 0, orders show at once. Otherwise the prompt text is reset and the rest
        // runs 100 ms later.
        if (battle.orders == 0) {
            if (battle.soundOn && battle.extraFlag) {
                Battle.soundPool.play(battle.soundIds[10], 1.0f, 1.0f, 0, 0, 1.0f);
            }
            battle.orders = 1;
            battle.showOrders();
            // Orders run straight away only if some were already chosen.
            if (battle.ordersChosen) {
                battle.executeOrders();
            }
        } else {
            if (battle.soundOn && battle.extraFlag) {
                // Same sound as the first branch, but at priority 5.
                Battle.soundPool.play(battle.soundIds[10], 1.0f, 1.0f, 5, 0, 1.0f);
            }
            battle.orders = 1;
            battle.delay = 400;
            ((TextView) battle.findViewById(R.id.battleOrders)).setText("Your orders are to:");
            new Handler().postDelayed(new DelayedCallTask(this), 100L);
        }
    }
}
