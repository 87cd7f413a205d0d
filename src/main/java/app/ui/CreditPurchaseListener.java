/*
 * Click handler that pays a preset amount toward ship damage without reading any text field. It
 * pays value capped at cash and turns the payment into damage points with the same round-half-up
 * division as CashPurchaseListener2. It then clamps damage at zero, calls shipCondition and
 * refreshCashDisplay, swaps the layouts back to the option view and increments eventStep before
 * calling runRandomEvents.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class CreditPurchaseListener implements View.OnClickListener {
      public final Main game;
      public final float value;
      public final float divisor;
      public final RelativeLayout layoutA;
      public final RelativeLayout layoutB;
      public final RelativeLayout layoutC;
      public final TextView message;

      public CreditPurchaseListener(Main game,
                             float value,
                             float divisor,
                             RelativeLayout layoutA,
                             RelativeLayout layoutB,
                             RelativeLayout layoutC,
                             TextView message) {
          this.game        = game;
          this.value       = value;
          this.divisor     = divisor;
          this.layoutA     = layoutA;
          this.layoutB     = layoutB;
          this.layoutC     = layoutC;
          this.message     = message;
      }
      @Override
      public void onClick(View v) {
          if (game.soundEnabled && game.keySoundEnabled) {
              game.soundPool.play(game.soundIds[4], 1, 1, 0, 0, 1);
          }
          // Pay at most the cash on hand
          game.pendingAmount = (value > game.cash) ? game.cash : (int) value;
          // Because of the cap, this subtraction cannot take cash below zero when cash starts at
          // zero or more. A value of 1200.7 with cash of 5000 pays 1200, because the cast
          // truncates.
          game.cash -= game.pendingAmount;
          game.damage -= (int)(game.pendingAmount / divisor + 0.5);
          // Damage is floored at zero when the payment covers more than the damage that remains.
          if (game.damage < 0) game.damage = 0;
          game.shipCondition();
          game.refreshCashDisplay();
          layoutA.setVisibility(View.VISIBLE);
          layoutB.setVisibility(View.VISIBLE);
          layoutC.setVisibility(View.GONE);
          message.setText(R.string.str_opt);
          game.eventStep++;
          game.runRandomEvents();
      }
    }
