/*
 * Click handler that confirms a transfer step. It plays sound 4 when both sound flags are on,
 * shows layoutA and layoutB, and hides layoutC. It then resets the label to the options string and
 * calls main.autoMoveCargo with this listener's stored type and index values.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class TradeConfirmListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layoutA;
    public final RelativeLayout layoutB;
    public final RelativeLayout layoutC;
    public final TextView textView;
    public final int type;
    public final int index;

    public TradeConfirmListener(Main main, RelativeLayout a, RelativeLayout b, RelativeLayout c,
                                TextView label, int type, int index) {
        this.main = main;
        this.layoutA = a;
        this.layoutB = b;
        this.layoutC = c;
        this.textView = label;
        this.type = type;
        this.index = index;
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
        main.autoMoveCargo(type, index);
    }
}
