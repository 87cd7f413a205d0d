/*
 * Applies a typed transfer amount for one good between the hold and the warehouse. The amount is
 * read from bankEditText into main.pendingAmount. If it exceeds what the source holds, a warning
 * sound and message appear, layoutA is hidden, and a DelayedTradeRetryTask reopens the dialog
 * after one delay. Otherwise the amount moves (capped by free warehouse space when storing), the
 * panels and label switch back, the displays refresh and autoMoveCargo continues.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

public class TradeAmountListener implements View.OnClickListener {
    public final Main main;
    public final int type;
    public final int index;
    public final TextView textView;
    public final RelativeLayout layoutA;
    public final RelativeLayout layoutB;
    public final RelativeLayout layoutC;

    public TradeAmountListener(Main main, int type, int index, TextView label,
                               RelativeLayout a, RelativeLayout b, RelativeLayout c) {
        this.main = main;
        this.type = type;
        this.index = index;
        this.textView = label;
        this.layoutA = a;
        this.layoutB = b;
        this.layoutC = c;
    }

    @Override
    public void onClick(View v) {
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        TextView amountText = main.findViewById(R.id.bankEditText);
        // An empty or non-numeric entry throws NumberFormatException, which is swallowed, so
        // pendingAmount keeps whatever value it held before.
        try {
            main.pendingAmount = Integer.parseInt(amountText.getText().toString());
        } catch (NumberFormatException ignored) {}

        // type 0 moves cargo from the hold into the warehouse, type 1 moves it back
        boolean overLimit = (type == 0 && main.pendingAmount > main.holdSpace[index])
                || (type == 1 && main.pendingAmount > main.warehouse[index]);

        // Example: type 0 with 50 in holdSpace[index] and an entry of 80 takes this branch and
        // reports that only 50 are on hand.
        if (overLimit) {
            if (main.soundEnabled) {
                main.soundPool.play(main.soundIds[1], 1.0f, 1.0f, 0, 0, 1.0f);
            }
            if (type == 0) {
                textView.setText("You have only " + main.holdSpace[index] + ", Taipan.");
            }
            if (type == 1) {
                textView.setText("You have only " + main.warehouse[index] + ", Taipan.");
            }
            layoutA.setVisibility(View.GONE);
            Handler handler = new Handler();
            DelayedTradeRetryTask retryTask = new DelayedTradeRetryTask(this);
            handler.postDelayed(retryTask, main.delay);
        } else {
            // free warehouse space out of a capacity of 10000
            int remaining = 10000
                    - (main.warehouse[1] + main.warehouse[2]
                    + main.warehouse[3] + main.warehouse[4]);
            if (type == 0) {
                // With 40 free and 100 requested, only 40 move into the warehouse, and the other
                // 60 stay in the hold.
                if (main.pendingAmount > remaining) {
                    main.warehouse[index] += remaining;
                    main.holdSpace[index] -= remaining;
                } else {
                    // The cast narrows pendingAmount for the int arrays; the check above has
                    // already bounded it by holdSpace[index].
                    main.warehouse[index] += (int) main.pendingAmount;
                    main.holdSpace[index] -= (int) main.pendingAmount;
                }
            } else {
                // For type 1, the check above bounded the amount by warehouse[index], so a
                // nonnegative entry cannot push the slot below zero.
                main.warehouse[index] -= (int) main.pendingAmount;
                main.holdSpace[index] += (int) main.pendingAmount;
            }
            layoutB.setVisibility(View.VISIBLE);
            layoutA.setVisibility(View.GONE);
            layoutC.setVisibility(View.VISIBLE);
            textView.setText(R.string.str_opt);
            main.refreshHoldDisplay();
            main.wareUsedDisplay();
            main.autoMoveCargo(index, type);
        }
    }
}
