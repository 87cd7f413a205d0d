/*
 * Runnable that walks a three-message sequence, keyed by the step index it was built with.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainStepTask implements Runnable {
          public final Main game;
          public final int step;
          public MainStepTask(Main game, int step) {
              this.game        = game;
              this.step        = step;
          }
          @Override
          public void run() {
              // Show the next of three messages, then continue
              if (step + 1 < 3) {
                  game.showWuMessage(step + 1);
              } else {
                  // Steps 0 and 1 show messages 1 and 2; step 2 lands here, sets line spacing to 1
                  // extra pixel with multiplier 1, then advances the events.
                  game.eventText.setLineSpacing(1, 1);
                  game.eventStep++;
                  game.runRandomEvents();
              }
          }
      }
