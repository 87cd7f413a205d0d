/*
 * Click handler that restores the option view and then advances the event sequence. It shows the
 * first two layouts, hides the third, sets the label to str_opt, increments eventStep and calls
 * runRandomEvents. The layouts are switched before the step is advanced, so runRandomEvents is
 * called with the option view already on screen.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class MainShowPanelListenerB implements View.OnClickListener {
      public final Main game;
      public final RelativeLayout firstLayout;
      public final RelativeLayout secondLayout;
      public final RelativeLayout thirdLayout;
      public final TextView label;

      public MainShowPanelListenerB(Main game,
                             RelativeLayout firstLayout,
                             RelativeLayout secondLayout,
                             RelativeLayout thirdLayout,
                             TextView label) {
          this.game        = game;
          this.firstLayout = firstLayout;
          this.secondLayout= secondLayout;
          this.thirdLayout = thirdLayout;
          this.label       = label;
      }
      @Override
      public void onClick(View v) {
          // The brace-less if covers only the play call; the layout changes below run whether or
          // not sound is on.
          if (game.soundEnabled && game.keySoundEnabled)
              game.soundPool.play(game.soundIds[4], 1, 1, 0, 0, 1);
          firstLayout.setVisibility(View.VISIBLE);
          secondLayout.setVisibility(View.VISIBLE);
          thirdLayout.setVisibility(View.GONE);
          label.setText(R.string.str_opt);
          game.eventStep++;
          game.runRandomEvents();
      }
  }
