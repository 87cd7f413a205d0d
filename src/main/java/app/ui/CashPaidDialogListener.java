/*
 * Click handler that closes a dialog step. It plays sound 4 when both soundEnabled and
 * keySoundEnabled are on, shows layoutA and layoutB, and hides layoutC. It then resets the label
 * to the options string and moves the event sequence forward.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class CashPaidDialogListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layoutA;
    public final RelativeLayout layoutB;
    public final RelativeLayout layoutC;
    public final TextView textView;

    public CashPaidDialogListener(Main main, RelativeLayout a, RelativeLayout b, RelativeLayout c, TextView label) {
        this.main = main;
        this.layoutA = a;
        this.layoutB = b;
        this.layoutC = c;
        this.textView = label;
    }

    @Override
    public void onClick(View v) {
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        layoutA.setVisibility(View.VISIBLE);
        layoutB.setVisibility(View.VISIBLE);
        layoutC.setVisibility(View.GONE);
        textView.setText(R.string.str_opt);
        // eventStep is incremented before runRandomEvents runs, so that call already sees the next
        // step value.
        ++main.eventStep;
        main.runRandomEvents();
    }
}
