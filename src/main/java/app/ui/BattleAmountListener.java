/*
 * Click handler that reads a number from bankEditText and subtracts it from the savedStats slot
 * chosen at construction. It clamps that slot at zero, clears the field and then calls
 * beginRetreat.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public class BattleAmountListener implements View.OnClickListener {
          public final Battle game;
          public final int index;
          public BattleAmountListener(Battle game, int index) {
              this.game        = game;
              this.index       = index;
          }
          @Override
          public void onClick(View v) {
              if (game.soundEnabled && game.keySoundEnabled) {
                  Battle.soundPool.play(game.soundIds[10], 1, 1, 0, 0, 1);
              }
              TextView amount = (TextView) game.findViewById(R.id.bankEditText);
              // An empty or non-numeric field makes parseInt throw; the exception is swallowed and
              // cashInput keeps whatever value it held before.
              try {
                  game.cashInput = Integer.parseInt(amount.getText().toString());
              }
              catch (NumberFormatException ignored) {
              }
              game.savedStats[index] -= game.cashInput;
              // The clamp keeps a slot from going negative: a slot of 50 minus an input of 80
              // gives -30, which is stored as 0.
              if (game.savedStats[index] < 0) {
                  game.savedStats[index] = 0;
              }
              amount.setText("");
              game.cashInput = 0;
              game.beginRetreat(game.cashInput);
          }
      }
