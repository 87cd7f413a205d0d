/*
 * Click handler that passes digit 9 to the Battle screen's appendCashDigit; it plays no sound and
 * keeps no state of its own.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Battle;

public class BattleAction9Listener implements View.OnClickListener {
          public final Battle game;
          public BattleAction9Listener(Battle game) {
              this.game        = game;
          }
          @Override
          public void onClick(View v) {
              game.appendCashDigit(9);
          }
      }
