/*
 * Click handler that forwards every press straight to the Battle screen's backspace method, with
 * no sound and no state of its own.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Battle;

public class BattleRefreshListener implements View.OnClickListener {
          public final Battle game;
          public BattleRefreshListener(Battle game) {
              this.game        = game;
          }
          @Override
          public void onClick(View v) {
              game.backspace();
          }
      }
