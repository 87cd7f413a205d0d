/*
 * Click handler that advances the event sequence at most once while encounterPending is false. It
 * removes task from the handler's queue so a queued copy cannot also run, then steps the events
 * and sets encounterPending so that later clicks do nothing.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class MainUnlockOnceListenerB implements View.OnClickListener {
          public final Main game;
          public final Handler handler;
          public final Runnable task;
          public MainUnlockOnceListenerB(Main game, Handler handler, Runnable task) {
              this.game        = game;
              this.handler     = handler;
              this.task        = task;
          }
          @Override
          public void onClick(View v) {
              if (!game.encounterPending) {
                  handler.removeCallbacks(task);
                  game.eventStep++;
                  game.runRandomEvents();
                  game.encounterPending = true;
              }
          }
      }
