/*
 * Click handler that plays the key sound soundIds[10] when soundEnabled and keySoundEnabled are
 * both set, then starts a retreat by calling beginRetreat with a zero amount.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Battle;

public class BattleAction0BListener implements View.OnClickListener {
          public final Battle game;
          public BattleAction0BListener(Battle game) {
              this.game        = game;
          }
          @Override
          public void onClick(View v) {
              if (game.soundEnabled && game.keySoundEnabled) {
                  Battle.soundPool.play(game.soundIds[10], 1, 1, 0, 0, 1);
              }
              game.beginRetreat(0L);
          }
      }
