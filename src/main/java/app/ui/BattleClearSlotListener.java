/*
 * Click handler that empties one savedStats slot and passes the slot's former contents to
 * beginRetreat, after the optional key sound.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Battle;

public class BattleClearSlotListener implements View.OnClickListener {
          public final Battle game;
          public final int index;
          public BattleClearSlotListener(Battle game, int index) {
              this.game        = game;
              this.index       = index;
          }
          @Override
          public void onClick(View v) {
              if (game.soundEnabled && game.keySoundEnabled) {
                  Battle.soundPool.play(game.soundIds[10], 1, 1, 0, 0, 1);
              }
              // The value must be read before the slot is zeroed; a slot holding 40 passes 40 to
              // beginRetreat, not 0.
              long amount = game.savedStats[index];
              game.savedStats[index] = 0;
              game.beginRetreat(amount);
          }
      }
