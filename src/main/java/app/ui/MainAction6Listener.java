/*
 * Click handler that passes digit 6 to Main's appendAmountDigit; it plays no sound and holds no
 * state besides the game.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainAction6Listener implements View.OnClickListener {
          public final Main game;
          public MainAction6Listener(Main game) {
              this.game        = game;
          }
          @Override
          public void onClick(View v) {
              game.appendAmountDigit(6);
          }
      }
