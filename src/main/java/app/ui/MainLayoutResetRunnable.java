package app.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class MainLayoutResetRunnable implements Runnable {

    public final Main main;
    public final TextView label;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;

    public MainLayoutResetRunnable(Main mainActivity, TextView labelView, RelativeLayout r1, RelativeLayout r2) {
        this.main = mainActivity;
        this.label = labelView;
        this.firstRow = r1;
        this.secondRow = r2;
    }

    @Override
    public void run() {
        label.setText(R.string.p1);
        // 0 is View.VISIBLE. Both rows reappear after the label resets, unlike click handlers that
        // hide the second row.
        firstRow.setVisibility(0);
        secondRow.setVisibility(0);
    }
}
