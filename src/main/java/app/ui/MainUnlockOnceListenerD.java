/*
 * Click handler with the same logic as MainUnlockOnceListenerC and sharing its eventPending flag.
 * It cancels the queued task, advances eventStep once and then sets the flag, so further clicks on
 * either listener are ignored.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Main;

public class MainUnlockOnceListenerD implements View.OnClickListener {
          public final Main game;
          public final Handler handler;
          public final Runnable task;
          public MainUnlockOnceListenerD(Main game, Handler handler, Runnable task) {
              this.game        = game;
              this.handler     = handler;
              this.task        = task;
          }
          @Override
          public void onClick(View v) {
              if (!game.eventPending){
                  handler.removeCallbacks(task);
                  game.eventStep++;
                  game.runRandomEvents();
                  game.eventPending = true;
              }
          }
      }
