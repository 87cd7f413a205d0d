/*
 * Runnable with the same body as MainAdvanceTask: it raises eventStep by one, then calls
 * runRandomEvents on the given Main.
 */
package app.ui;

import com.weldazo.Taipan.Main;

public class MainAdvanceTaskB implements Runnable {
          public final Main game;
          public MainAdvanceTaskB(Main game) {
              this.game        = game;
          }
          @Override
          public void run() {
              game.eventStep++;
              game.runRandomEvents();
          }
      }
