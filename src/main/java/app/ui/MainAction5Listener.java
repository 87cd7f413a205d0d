/*
 * Click handler that passes digit 5 to Main's appendAmountDigit; it plays no sound and holds no
 * state besides the game.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainAction5Listener implements View.OnClickListener {
          public final Main game;
          public MainAction5Listener(Main game) {
              this.game        = game;
          }
          @Override
          public void onClick(View v) {
              game.appendAmountDigit(5);
          }
      }
