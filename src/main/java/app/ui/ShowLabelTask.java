package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.R;

public class ShowLabelTask implements Runnable {
      public final Hud set;
      public final RelativeLayout layout;
      public final TextView label;
      public ShowLabelTask(Hud set, RelativeLayout layout, TextView label) {
          this.set = set;
          this.layout = layout;
          this.label = label;
      }
      @Override
      public void run() {
          // Shows the layout again and resets the label to the default p1 text.
          layout.setVisibility(View.VISIBLE);
          label.setText(R.string.p1);
      }
  }
