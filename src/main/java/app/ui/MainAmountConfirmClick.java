/*
 * Confirms a typed quantity for one cargo slot. Mode 1 buys, mode 2 sells, and any other mode only
 * closes the entry panel. A valid entry updates Main's cash and hold, clears the field, switches
 * back to the first row and refreshes both displays. An invalid entry plays an error sound and
 * reopens the entry for the same slot and mode.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class MainAmountConfirmClick implements View.OnClickListener {

    public final Main main;
    public final int mode;
    public final int slot;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final TextView label;

    public MainAmountConfirmClick(Main mainActivity, int m, int s,
                                  RelativeLayout r1, RelativeLayout r2, RelativeLayout r3, TextView labelView) {
        this.main = mainActivity;
        this.mode = m;
        this.slot = s;
        this.firstRow = r1;
        this.secondRow = r2;
        this.thirdRow = r3;
        this.label = labelView;
    }

    @Override
    public void onClick(View v) {
        TextView amountField = (TextView) main.findViewById(R.id.amount);
        if (main.soundEnabled && main.enterSoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        try {
            // Text that cannot be parsed, including an empty field, leaves amountEntered at its
            // previous value.
            main.amountEntered = Integer.parseInt(amountField.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        // Buying is rejected when the amount exceeds what cash affords, and selling when it
        // exceeds the held quantity. Worked example: cash 1000 at price 30 allows 33 units costing
        // 990, while 34 is rejected.
        if ((mode != 1 || !(main.amountEntered > main.cash / main.prices[slot]))
                && (mode != 2 || main.amountEntered <= main.hold[slot])) {

            if (mode == 1) {
                main.cash -= (int) (main.amountEntered * main.prices[slot]);
                main.hold[slot] = (int) (main.hold[slot] + main.amountEntered);
            }
            if (mode == 2) {
                main.cash += (int) (main.amountEntered * main.prices[slot]);
                main.hold[slot] = (int) (main.hold[slot] - main.amountEntered);
            }
            amountField.setText("");
            // The amount is reset here, so a later unparseable entry falls back to 0 rather than
            // to this purchase.
            main.amountEntered = 0;
            firstRow.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.GONE);
            thirdRow.setVisibility(View.GONE);
            label.setText(R.string.p1);
            main.updateMoneyDisplay();
            main.updateHoldDisplay();
            // The ad is shown again only on small screens and only from month 85 onward.
            if (main.smallScreen && main.elapsedMonths >= 85) {
                main.setAdVisible(true);
            }
        } else {
            if (main.soundEnabled) {
                main.soundPool.play(main.soundIds[3], 1.0f, 1.0f, 0, 0, 1.0f);
            }
            main.showCargoAmount(slot, mode);
        }
    }
}
