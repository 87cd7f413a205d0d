/*
 * Accepts a ship trade offer shown among the random events. A click plays key sound 4 when both
 * sound settings allow it, then adds 50 to shipHold, takes the price from cash and sets damage to
 * zero. It then puts the two option rows back, hides the offer row, refreshes the cash, condition
 * and hold displays and resets the label. Last, it moves eventStep on by one and calls
 * runRandomEvents, so the event chain continues from the next step.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

// Trades up to a ship with 50 more capacity and no damage.

public class ShipUpgradeListener implements View.OnClickListener {
      public final Main game;
      public final float amount;
      public final RelativeLayout firstLayout;
      public final RelativeLayout secondLayout;
      public final RelativeLayout thirdLayout;
      public final TextView label;

      public ShipUpgradeListener(Main game,
                       float amount,
                       RelativeLayout firstLayout,
                       RelativeLayout secondLayout,
                       RelativeLayout thirdLayout,
                       TextView label) {
          this.game        = game;
          this.amount      = amount;
          this.firstLayout = firstLayout;
          this.secondLayout= secondLayout;
          this.thirdLayout = thirdLayout;
          this.label       = label;
      }
      @Override
      public void onClick(View v) {
          // The general sound setting and the key-sound setting must both be on for the click
          // sound to play.
          if (game.soundEnabled && game.keySoundEnabled) {
              game.soundPool.play(game.soundIds[4], 1, 1, 0, 0, 1);
          }
          game.shipHold += 50;
          // The price is truncated toward zero before it is deducted, so 1234.9 costs 1234.
          game.cash -= (int) amount;
          // Damage is reset to zero outright rather than reduced.
          game.damage = 0;
          // The offer row is hidden and the two option rows come back before the event chain
          // continues.
          firstLayout.setVisibility(View.VISIBLE);
          secondLayout.setVisibility(View.VISIBLE);
          thirdLayout.setVisibility(View.GONE);
          // Displays are refreshed only after capacity, cash and damage have all changed.
          game.refreshCashDisplay();
          game.shipCondition();
          game.refreshHoldDisplay();
          label.setText(R.string.str_opt);
          // eventStep is incremented before the call, so runRandomEvents is entered with the step
          // after this trade.
          game.eventStep++;
          game.runRandomEvents();
      }
    }
