/*
 * Click handler that passes digit 0 to the Battle screen's appendCashDigit; it plays no sound and
 * keeps no state of its own.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Battle;

public class BattleAction0Listener implements View.OnClickListener {
          public final Battle game;
          public BattleAction0Listener(Battle game) {
              this.game        = game;
          }
          @Override
          public void onClick(View v) {
              game.appendCashDigit(0);
          }
      }
