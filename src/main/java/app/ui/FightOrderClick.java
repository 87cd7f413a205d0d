/*
 * Handles the fight order button in a Battle; both paths set currentOrder to 1. With no order yet,
 * it shows the orders and calls awaitOrders only if ordersReady is set. When an order already
 * exists, it sets stepDelay to 400, resets the tv_main_p5 prompt and posts DelayedCallTask to run
 * 100 ms later.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public class FightOrderClick implements View.OnClickListener {

    public final Battle battle;

    public FightOrderClick(Battle battleObj) {
        this.battle = battleObj;
    }

    @Override
    public void onClick(View view) {
        // With orders at 0, orders show at once. Otherwise the prompt text is reset and the rest
        // runs 100 ms later.
        if (battle.currentOrder == 0) {
            if (battle.soundEnabled && battle.keySoundEnabled) {
                Battle.soundPool.play(battle.soundIds[10], 1.0f, 1.0f, 0, 0, 1.0f);
            }
            battle.currentOrder = 1;
            battle.showOrders();
            // Orders run straight away only if some were already chosen.
            if (battle.ordersReady) {
                battle.awaitOrders();
            }
        } else {
            if (battle.soundEnabled && battle.keySoundEnabled) {
                // Same sound as the first branch, but at priority 5.
                Battle.soundPool.play(battle.soundIds[10], 1.0f, 1.0f, 5, 0, 1.0f);
            }
            battle.currentOrder = 1;
            battle.stepDelay = 400;
            ((TextView) battle.findViewById(R.id.tv_main_p5)).setText("Your orders are to:");
            // The no-argument Handler binds to the click's thread, so the delayed task runs there
            // after onClick returns.
            new Handler().postDelayed(new DelayedCallTask(this), 100L);
        }
    }
}
