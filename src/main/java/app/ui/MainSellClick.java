/*
 * Single-tap trade for one cargo slot. Mode 1 buys as many units as cash covers, mode 2 sells the
 * whole holding, and any other mode only closes the panel. Rows and label then return to the first
 * panel, and the money and hold displays are refreshed.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class MainSellClick implements View.OnClickListener {

    public final Main main;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final int mode;
    public final int slot;
    public final TextView label;

    public MainSellClick(Main mainActivity, RelativeLayout r1, RelativeLayout r2, RelativeLayout r3,
                         int m, int s, TextView labelView) {
        this.main = mainActivity;
        this.firstRow = r1;
        this.secondRow = r2;
        this.thirdRow = r3;
        this.mode = m;
        this.slot = s;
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

        if (mode == 1) {
            // Worked example: the maximum purchase truncates to whole units, so cash 1000 at price
            // 30 buys 33 units for 990 and leaves 10.
            int maxBuy = (int) (main.cash / main.prices[slot]);
            main.cash -= (int) (maxBuy * main.prices[slot]);
            // This keeps cash from going below zero after the int casts.
            if (main.cash < 0) {
                main.cash = 0;
            }
            main.hold[slot] += maxBuy;
        }
        if (mode == 2) {
            main.cash += (int) (main.hold[slot] * main.prices[slot]);
            main.hold[slot] = 0;
        }
        label.setText(R.string.p1);
        main.updateMoneyDisplay();
        main.updateHoldDisplay();
        if (main.smallScreen && main.elapsedMonths >= 85) {
            main.setAdVisible(true);
        }
    }
}
