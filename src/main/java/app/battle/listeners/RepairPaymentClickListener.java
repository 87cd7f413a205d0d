/*
 * Handles a repair payment button. After the key sound it settles how much to pay, takes that from
 * Main.cash and lowers Main.damage by pay / rate, rounded and clamped at zero. It then refreshes
 * the condition and cash displays, swaps which rows are visible, and advances eventStep before
 * calling runRandomEvents. The two constructors set only the mode and take their arguments in a
 * different order, so the argument order alone picks the mode. Mode 0 uses a typed amount and can
 * be refused; mode 1 always pays.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;
import tasks.DelayedRunnable;

/**
 * Pays cash to lower damage. Mode 0 reads the typed amount; mode 1 pays a fixed amount capped at
 * the cash on hand. Every rate units of cash repair one point of damage.
 */
public final class RepairPaymentClickListener implements View.OnClickListener {

    /**
     * Set to 0 or 1 by the constructors; the switch treats any nonzero value as mode 1.
     */
    public final int mode;
    public final Main game;
    /**
     * Read only in mode 1. Mode 0 takes its amount from the bankEditText field instead.
     */
    public final float amount;
    public final RelativeLayout rowA;
    public final RelativeLayout rowB;
    public final RelativeLayout rowC;
    public final TextView amountView;
    /**
     * Cash per point of damage, used as the float divisor in both modes.
     */
    public final float rate;

    public RepairPaymentClickListener(Main game, TextView amountView, RelativeLayout rowA, float amount, float rate, RelativeLayout rowB, RelativeLayout rowC) {
        this.mode = 0;
        this.game = game;
        this.amountView = amountView;
        this.rowA = rowA;
        this.amount = amount;
        this.rate = rate;
        this.rowB = rowB;
        this.rowC = rowC;
    }
    public RepairPaymentClickListener(Main game, float amount, float rate, RelativeLayout rowA, RelativeLayout rowB, RelativeLayout rowC, TextView amountView) {
        this.mode = 1;
        this.game = game;
        this.amount = amount;
        this.rate = rate;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main mainActivity = game;
                if (mainActivity.soundEnabled && mainActivity.keySoundEnabled) {
                    mainActivity.soundPool.play(mainActivity.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // The amount comes from Main's bankEditText view. amountView is used only for
                // messages here.
                TextView messageView = mainActivity.findViewById(R.id.bankEditText);
                try {
                    // If the text does not parse, pendingAmount keeps its previous value.
                    mainActivity.pendingAmount = Integer.parseInt(messageView.getText().toString());
                } catch (NumberFormatException ignored) { }

                // Paying exactly the cash on hand is allowed. Only a strictly larger amount is
                // refused, and a refusal leaves cash, damage and eventStep unchanged.
                if (mainActivity.pendingAmount > mainActivity.cash) {
                    amountView.setText("Taipan, you do not have enough cash!!");
                    rowA.setVisibility(View.GONE);
                    // The input row is hidden while the message shows; the delayed runnable
                    // restores it.
                    new Handler().postDelayed(new DelayedRunnable(this, 22), mainActivity.delay);
                } else {
                    mainActivity.cash = mainActivity.cash - mainActivity.pendingAmount;
                    // Float division rounded to the nearest point. For example, 250 paid at rate
                    // 100 gives 2.5 + 0.5 = 3 points.
                    mainActivity.damage = mainActivity.damage - (int) (mainActivity.pendingAmount / rate + 0.5);
                    // Overpaying cannot push damage below zero.
                    if (mainActivity.damage < 0) {
                        mainActivity.damage = 0;
                    }
                    // Both refreshes run only after cash and the clamped damage hold their final
                    // values.
                    mainActivity.shipCondition();
                    mainActivity.refreshCashDisplay();
                    // On success mode 0 shows rows B and C and hides A, while mode 1 shows A and B
                    // and hides C.
                    this.rowB.setVisibility(View.VISIBLE);
                    this.rowC.setVisibility(View.VISIBLE);
                    rowA.setVisibility(View.GONE);
                    amountView.setText(R.string.str_opt);
                    // eventStep advances only on a successful payment and always before
                    // runRandomEvents is called.
                    mainActivity.eventStep++;
                    mainActivity.runRandomEvents();
                }
                return;

            default:
                Main main = game;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // Spend the full amount, or all the cash if that is less
                if (this.amount > main.cash) {
                    // Example: amount 500 with cash 300 pays 300 and leaves cash at 0.
                    main.pendingAmount = main.cash;
                } else {
                    // The cast truncates any fraction, so 99.9 pays 99.
                    main.pendingAmount = (int) this.amount;
                }
                main.cash = main.cash - main.pendingAmount;
                // Same rounding as mode 0: 300 at rate 100 gives 3.0 + 0.5, which truncates to 3
                // points.
                main.damage = main.damage - (int) (main.pendingAmount / rate + 0.5);
                if (main.damage < 0) {
                    main.damage = 0;
                }
                main.shipCondition();
                main.refreshCashDisplay();
                this.rowA.setVisibility(View.VISIBLE);
                this.rowB.setVisibility(View.VISIBLE);
                this.rowC.setVisibility(View.GONE);
                amountView.setText(R.string.str_opt);
                main.eventStep++;
                main.runRandomEvents();
        }
    }
}
