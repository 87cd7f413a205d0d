/*
 * Runnable that shows the holder's first and second layouts and sets its message to str_opt,
 * reading those fields from the BuyGunListener when it runs.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.R;

public class ShowPanelTask implements Runnable {
      public final BuyGunListener holder;
      public ShowPanelTask(BuyGunListener holder) {
          this.holder = holder;
      }
      @Override
      public void run() {
          holder.firstLayout.setVisibility(View.VISIBLE);
          holder.secondLayout.setVisibility(View.VISIBLE);
          holder.message.setText(R.string.str_opt);
      }
  }
