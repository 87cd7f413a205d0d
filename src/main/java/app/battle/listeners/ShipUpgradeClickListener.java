/*
 * Handles the accept button of a ship upgrade offer. After the key sound it adds a fixed 50 to
 * Main.shipHold, subtracts the price held in bonus from cash and sets damage to 0. It then swaps
 * the visible rows, refreshes the cash, condition and hold displays, resets the label text and
 * advances eventStep before calling runRandomEvents.
 */
package app.battle.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

/**
 * Charges a fixed price to add 50 to shipHold and clear all damage. The price is truncated to
 * whole cash.
 */
public final class ShipUpgradeClickListener implements View.OnClickListener {

    public final Main game;
    /**
     * Despite its name this is the price charged. The hold gain does not depend on it.
     */
    public final float bonus;
    public final RelativeLayout rowA;
    public final RelativeLayout rowB;
    public final RelativeLayout rowC;
    public final TextView label;

    public ShipUpgradeClickListener(Main game, float bonus, RelativeLayout rowA, RelativeLayout rowB, RelativeLayout rowC, TextView label) {
        this.game = game;
        this.bonus = bonus;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        Main mainActivity = game;
        if (mainActivity.soundEnabled && mainActivity.keySoundEnabled) {
            mainActivity.soundPool.play(mainActivity.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        // Cash is not compared with the price, so a price above cash leaves cash negative.
        mainActivity.shipHold = mainActivity.shipHold + 50;
        // The cast truncates any fraction of the price.
        mainActivity.cash = mainActivity.cash - (int) bonus;
        mainActivity.damage = 0;
        rowA.setVisibility(View.VISIBLE);
        rowB.setVisibility(View.VISIBLE);
        rowC.setVisibility(View.GONE);
        // The displays refresh only after every value has changed, so they show the final state.
        mainActivity.refreshCashDisplay();
        mainActivity.shipCondition();
        mainActivity.refreshHoldDisplay();
        label.setText(R.string.str_opt);
        // eventStep is bumped before runRandomEvents, the same order the other purchase listeners
        // use.
        mainActivity.eventStep++;
        mainActivity.runRandomEvents();
    }
}
