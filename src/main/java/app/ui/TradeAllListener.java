/*
 * Moves the whole stock of one good between the hold and the warehouse. For type 0, it stores as
 * much of holdSpace[index] as the free warehouse space allows. For any other type, it returns all
 * of warehouse[index] to the hold. It then restores the option panels and label, refreshes both
 * displays and passes control to autoMoveCargo.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class TradeAllListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layoutA;
    public final RelativeLayout layoutB;
    public final RelativeLayout layoutC;
    public final int type;
    public final int index;
    public final TextView textView;

    public TradeAllListener(Main main, RelativeLayout a, RelativeLayout b, RelativeLayout c,
                            int type, int index, TextView label) {
        this.main = main;
        this.layoutA = a;
        this.layoutB = b;
        this.layoutC = c;
        this.type = type;
        this.index = index;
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
        // free warehouse space out of a capacity of 10000
        int remaining = 10000
                - (main.warehouse[1] + main.warehouse[2]
                + main.warehouse[3] + main.warehouse[4]);
        if (type == 0) {
            // Capped by free space: with 800 free and 1000 in the hold, 800 move in and 200 stay
            // in the hold.
            if (main.holdSpace[index] > remaining) {
                main.warehouse[index] += remaining;
                main.holdSpace[index] -= remaining;
            } else {
                main.warehouse[index] += main.holdSpace[index];
                main.holdSpace[index] = 0;
            }
        } else {
            // Everything comes back at once: a warehouse[index] of 300 adds 300 to
            // holdSpace[index] and leaves the warehouse slot at 0.
            main.holdSpace[index] += main.warehouse[index];
            main.warehouse[index] = 0;
        }
        layoutA.setVisibility(View.VISIBLE);
        layoutB.setVisibility(View.VISIBLE);
        layoutC.setVisibility(View.GONE);
        textView.setText(R.string.str_opt);
        main.refreshHoldDisplay();
        main.wareUsedDisplay();
        main.autoMoveCargo(index, type);
    }
}
