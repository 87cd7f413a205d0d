/*
 * Handles the throw-cargo command on the Battle screen. Both branches play sound 10 when both
 * sound flags are on, store order 3 and redisplay the orders. They differ only in the sound's
 * stream priority and in whether awaitOrders may run.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Battle;

/**
 * Sets the orders to 3 and shows them. When no order was set before, the
 * orders are also executed if {@code ordersChosen} is set.
 */
public class ThrowCargoOrderClick implements View.OnClickListener {
    public final Battle battle;

    public ThrowCargoOrderClick(Battle battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View v) {
        // Only a first order may trigger executeOrders; changing an existing order to 3 just
        // redisplays it.
        if (battle.currentOrder == 0) {
            if (battle.soundEnabled && battle.keySoundEnabled) {
                // soundPool is a static field of Battle, so it is reached through the class rather
                // than the instance.
                Battle.soundPool.play(battle.soundIds[10], 1.0f, 1.0f, 0, 0, 1.0f);
            }
            battle.currentOrder = 3;
            battle.showOrders();
            // When ordersReady is false, the order is only stored and shown, and nothing runs yet.
            if (battle.ordersReady) {
                battle.awaitOrders();
            }
        } else {
            if (battle.soundEnabled && battle.keySoundEnabled) {
                // The same sound as above, but played at stream priority 5.
                Battle.soundPool.play(battle.soundIds[10], 1.0f, 1.0f, 5, 0, 1.0f);
            }
            battle.currentOrder = 3;
            battle.showOrders();
        }
    }
}
