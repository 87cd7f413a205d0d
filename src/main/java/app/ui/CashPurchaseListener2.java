/*
 * Click handler that pays a typed cash amount to lower ship damage. It parses bankEditText into
 * game.pendingAmount. If that amount is more than cash, it shows a warning and hides the entry
 * layout, and after game.delay it posts a PurchaseRetryTask, which calls repairPrompt with this
 * listener's value. Otherwise it deducts the cash, lowers damage, calls shipCondition and
 * refreshCashDisplay, restores the option layouts and moves the event sequence on.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class CashPurchaseListener2 implements View.OnClickListener {
      public final Main game;
      public final TextView message;
      public final RelativeLayout layout;
      /**
       * Read only by PurchaseRetryTask, which passes it back to repairPrompt.
       */
      public final float value;
      public final float divisor;

      public final RelativeLayout layoutA;
      public final RelativeLayout layoutB;

      public CashPurchaseListener2(Main game,
                            TextView message,
                            RelativeLayout layout,
                            float value,
                            float divisor,
                            RelativeLayout layoutA,
                            RelativeLayout layoutB) {
          this.game        = game;
          this.message     = message;
          this.layout      = layout;
          this.value       = value;
          this.divisor     = divisor;
          this.layoutA     = layoutA;
          this.layoutB     = layoutB;
      }
      @Override
      public void onClick(View v) {
          if (game.soundEnabled && game.keySoundEnabled)
              game.soundPool.play(game.soundIds[4], 1, 1, 0, 0, 1);

          TextView amount = (TextView) game.findViewById(R.id.bankEditText);
          try {
              // If parsing fails, the previous pendingAmount is reused for the check below.
              game.pendingAmount = Integer.parseInt(amount.getText().toString());
          } catch (NumberFormatException ignored) {}
          if (game.pendingAmount > game.cash) {
              message.setText("Taipan, you do not have enough cash!!");
              layout.setVisibility(View.GONE);
              Handler handler = new Handler();
              handler.postDelayed(new PurchaseRetryTask(this), game.delay);
          } else {
              game.cash -= game.pendingAmount;
              // The division is done in float, and adding 0.5 before the int cast rounds halves
              // up: 250 with a divisor of 100 gives 3.0, so 3 damage is removed.
              game.damage -= (int)(game.pendingAmount / divisor + 0.5);
              if (game.damage < 0) game.damage = 0;
              game.shipCondition();
              game.refreshCashDisplay();

              layoutA.setVisibility(View.VISIBLE);
              layoutB.setVisibility(View.VISIBLE);
              layout.setVisibility(View.GONE);
              message.setText(R.string.str_opt);

              game.eventStep++;
              game.runRandomEvents();
          }
      }
  }
