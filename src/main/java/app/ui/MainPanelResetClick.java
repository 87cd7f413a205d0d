/*
 * Cancel-style listener that returns the trade panel to its first row without touching cash or
 * hold. It plays the enter sound when enabled, shows the first row and hides the other two. It
 * also restores the p1 label.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class MainPanelResetClick implements View.OnClickListener {

    public final Main main;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final TextView label;

    public MainPanelResetClick(Main mainActivity, RelativeLayout r1, RelativeLayout r2, RelativeLayout r3,
                               TextView labelView) {
        this.main = mainActivity;
        this.firstRow = r1;
        this.secondRow = r2;
        this.thirdRow = r3;
        this.label = labelView;
    }

    @Override
    public void onClick(View view) {
        if (main.soundEnabled && main.enterSoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        firstRow.setVisibility(View.VISIBLE);
        secondRow.setVisibility(View.GONE);
        thirdRow.setVisibility(View.GONE);
        label.setText(R.string.p1);
        // On small screens the ad is made visible again only from month 85 onward; earlier months
        // leave it unchanged.
        if (main.smallScreen && main.elapsedMonths >= 85) {
            main.setAdVisible(true);
        }
    }
}
