/*
 * Handles the buy-gun button. It hides the input layout, plays the key sound and then checks
 * Main.spaceLeft. Below 10 it refuses, showing a warning and posting ShowPanelTask to run after
 * Main.delay. Otherwise it adds one gun, takes cost from cash, shows the two other layouts,
 * refreshes the cash and hold displays, resets the message to str_opt and advances eventStep
 * before calling runRandomEvents.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class BuyGunListener implements View.OnClickListener {
      public final Main game;
      public final RelativeLayout layout;
      public final TextView message;
      public final RelativeLayout firstLayout;
      public final RelativeLayout secondLayout;
      /**
       * Fixed for each instance and subtracted in full on every successful click.
       */
      public final int cost;
      public BuyGunListener(Main game,
                             RelativeLayout layout,
                             TextView message,
                             RelativeLayout firstLayout,
                             RelativeLayout secondLayout,
                             int cost) {
          this.game           = game;
          this.layout         = layout;
          this.message        = message;
          this.firstLayout    = firstLayout;
          this.secondLayout   = secondLayout;
          this.cost           = cost;
      }
      @Override
      public void onClick(View v) {
          // The input layout is hidden first, so both outcomes start with it gone.
          layout.setVisibility(View.GONE);
          if (game.soundEnabled && game.keySoundEnabled) {
              game.soundPool.play(game.soundIds[4], 1, 1, 0, 0, 1);
          }
          // A gun needs at least 10 free hold units; with fewer, the purchase is refused.
          if (game.spaceLeft < 10) {
              if (game.soundEnabled) {
                  // The warning sound depends only on soundEnabled, not on the enter sound
                  // setting.
                  game.soundPool.play(game.soundIds[1], 1, 1, 0, 0, 1);
              }
              message.setText("Your ship would be overburden, Taipan!");
              // A Handler built with no arguments binds to the calling thread's looper, so the
              // task runs back on the UI thread.
              Handler handler = new Handler();
              // After promptDelay, ShowPanelTask restores the panels; the stage does not advance
              // on refusal.
              handler.postDelayed(new ShowPanelTask(this), game.delay);
          } else {
              // This listener never changes spaceLeft itself; the hold display is refreshed only
              // after guns has changed.
              game.guns += 1;
              // The cost is deducted in full. This listener does not compare it with cash.
              game.cash -= cost;
              firstLayout.setVisibility(View.VISIBLE);
              secondLayout.setVisibility(View.VISIBLE);
              layout.setVisibility(View.GONE);
              game.refreshCashDisplay();
              game.refreshHoldDisplay();
              message.setText(R.string.str_opt);
              // The stage advances only after a gun is bought.
              game.eventStep++;
              game.runRandomEvents();
          }
      }
  }
