/*
 * Click handler that advances the event sequence at most once while pirateEventActive is false. It
 * removes task from the handler's queue, so a still-pending task will not also run, then steps the
 * events and sets the flag so that later clicks do nothing.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class MainUnlockOnceListener implements View.OnClickListener {
          public final Main game;
          public final Handler handler;
          public final Runnable task;
          public MainUnlockOnceListener(Main game, Handler handler, Runnable task) {
              this.game        = game;
              this.handler     = handler;
              this.task        = task;
          }
          @Override
          public void onClick(View v) {
              // Advance only once, cancelling the scheduled automatic advance
              if (!game.pirateEventActive){
                  handler.removeCallbacks(task);
                  game.eventStep++;
                  game.runRandomEvents();
                  // Set only after runRandomEvents returns, so during that call the flag still
                  // reads false.
                  game.pirateEventActive = true;
              }
          }
      }
