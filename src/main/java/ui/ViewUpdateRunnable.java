/*
 * Delayed restore step for a single layout and its label; it is the one-row counterpart of
 * DelayedMessageRunnable.
 */
package ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.R;

public class ViewUpdateRunnable implements Runnable {
      public final int kind;
      public final boolean flag;
      public final RelativeLayout layout;
      public final TextView label;
      /**
       * The constructor takes the two views first and the two scalars last, which differs from the
       * field order.
       */
      public ViewUpdateRunnable(RelativeLayout layout, TextView label, int kind, boolean flag) {
          this.kind = kind;
          this.flag = flag;
          this.layout = layout;
          this.label = label;
      }
      @Override
      public void run() {
          // Shows the layout again and resets the label to the default str_opt text.
          layout.setVisibility(View.VISIBLE);
          label.setText(R.string.str_opt);
      }
  }
