/*
 * Click handler that plays soundIds[4] when soundEnabled and enterSoundEnabled are both set,
 * rather than the keySoundEnabled flag the other sound-playing listeners here check, then calls
 * showCargoPrompt.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

public class MainBuyListener implements View.OnClickListener {
              public final Main game;
              public MainBuyListener(Main game) {
                  this.game        = game;
              }
              @Override
              public void onClick(View v) {
                  if (game.soundEnabled && game.enterSoundEnabled) {
                      game.soundPool.play(game.soundIds[4], 1, 1, 0, 0, 1);
                  }
                  game.showCargoPrompt();
              }
          }
