/*
 * Handles the buttons of Main's money and gun dialogs. Mode 0 moves a typed amount between cash
 * and debt, mode 1 pays debt from all cash, and mode 2 changes nothing. Mode 3 adds a gun, mode 4
 * moves a typed amount between cash and bank, and mode 5 moves a whole balance. Every mode first
 * plays the key sound when both sound flags are on; modes 0, 1, 3, 4 and 5 then change cash, debt,
 * bank or guns and refresh the display. Accepted actions end by passing control back to Main
 * through debtDialog, promptDeposit, beatenUp or runRandomEvents. A refused amount instead shows a
 * message in amountView and posts a DelayedRunnable.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;
import tasks.DelayedRunnable;

public final class TransactionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Each constructor fixes it except the one taking an explicit
     * mode, which is the only way to get modes 0 and 4.
     */
    public final int mode;
    public final Main game;
    /**
     * Compared with 0 and 1 in the money modes. In mode 3 it is the gun's price, subtracted from
     * cash.
     */
    public final int direction;
    /**
     * Label that shows refusal messages and is reset to R.string.str_opt after an accepted action.
     */
    public final TextView amountView;
    public final RelativeLayout inputRow;
    public final RelativeLayout rowA;
    public final RelativeLayout rowB;

    /**
     * Mode 2. The fixed-mode constructors take the same six values and differ only in parameter
     * order, so reordering the arguments at a call site selects another mode.
     */
    public TransactionClickListener(Main game, int direction, RelativeLayout inputRow, RelativeLayout rowA, RelativeLayout rowB, TextView amountView) {
        this.mode = 2;
        this.game = game;
        this.direction = direction;
        this.inputRow = inputRow;
        this.rowA = rowA;
        this.rowB = rowB;
        this.amountView = amountView;
    }

    /**
     * Any value other than 0 to 5 given here falls to the default branch in onClick.
     */
    public TransactionClickListener(Main game, int direction, int mode,
                                    RelativeLayout inputRow, RelativeLayout rowA, RelativeLayout rowB, TextView amountView) {
        this.mode = mode;
        this.game = game;
        this.direction = direction;
        this.inputRow = inputRow;
        this.rowA = rowA;
        this.rowB = rowB;
        this.amountView = amountView;
    }

    public TransactionClickListener(Main game, RelativeLayout inputRow, TextView amountView, RelativeLayout rowA, RelativeLayout rowB, int direction) {
        this.mode = 3;
        this.game = game;
        this.inputRow = inputRow;
        this.amountView = amountView;
        this.rowA = rowA;
        this.rowB = rowB;
        this.direction = direction;
    }

    public TransactionClickListener(Main game, RelativeLayout inputRow, RelativeLayout rowA, RelativeLayout rowB, int direction, TextView amountView) {
        this.mode = 5;
        this.game = game;
        this.inputRow = inputRow;
        this.rowA = rowA;
        this.rowB = rowB;
        this.direction = direction;
        this.amountView = amountView;
    }

    public TransactionClickListener(Main game, RelativeLayout inputRow, RelativeLayout rowA, RelativeLayout rowB, TextView amountView, int direction) {
        this.mode = 6;
        this.game = game;
        this.inputRow = inputRow;
        this.rowA = rowA;
        this.rowB = rowB;
        this.amountView = amountView;
        this.direction = direction;
    }

    public TransactionClickListener(Main game, TextView amountView, int direction, RelativeLayout inputRow, RelativeLayout rowA, RelativeLayout rowB) {
        this.mode = 1;
        this.game = game;
        this.amountView = amountView;
        this.direction = direction;
        this.inputRow = inputRow;
        this.rowA = rowA;
        this.rowB = rowB;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main mainActivity0 = game;
                // The key sound needs both soundEnabled and keySoundEnabled; the refusal sound
                // below needs only soundEnabled.
                if (mainActivity0.soundEnabled && mainActivity0.keySoundEnabled) {
                    mainActivity0.soundPool.play(mainActivity0.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextView messageView = mainActivity0.findViewById(R.id.bankEditText);
                // Reads the typed amount. On non-numeric text the exception is swallowed and
                // pendingAmount keeps whatever it held before.
                try {
                    mainActivity0.pendingAmount = Integer.parseInt(messageView.getText().toString());
                } catch (NumberFormatException ignored) { }

                RelativeLayout inputRow = this.inputRow;
                TextView textView = this.amountView;
                // Refusal test: a direction 0 amount may not exceed cash, and a direction 1 amount
                // may not exceed twice cash. With cash 500, a direction 1 amount of 1000 passes
                // and 1001 is refused.
                if (direction == 0 && mainActivity0.pendingAmount > mainActivity0.cash || direction == 1 && mainActivity0.pendingAmount > mainActivity0.cash * 2) {
                    if (mainActivity0.soundEnabled) {
                        mainActivity0.soundPool.play(mainActivity0.soundIds[1], 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                    if (direction == 0) {
                        textView.setText("Taipan, you have only " + mainActivity0.cash + " in cash.");
                    }
                    if (direction == 1) {
                        textView.setText("He won't loan you that much!");
                    }
                    inputRow.setVisibility(View.GONE);
                    // Defers the follow-up to a DelayedRunnable given this listener and 21, posted
                    // on a new Handler to run after Main.delay milliseconds.
                    new Handler().postDelayed(new DelayedRunnable(this, 21), mainActivity0.delay);
                } else {
                    if (direction == 0) {
                        // When the amount is more than the debt and active is false, only the debt
                        // is taken: debt 300 and amount 500 lower cash by 300 and leave debt at 0.
                        // Otherwise the full amount comes off both.
                        if (mainActivity0.pendingAmount > mainActivity0.debt && !mainActivity0.active) {
                            mainActivity0.cash -= mainActivity0.debt;
                            mainActivity0.debt = 0;
                        } else {
                            mainActivity0.cash -= mainActivity0.pendingAmount;
                            mainActivity0.debt -= mainActivity0.pendingAmount;
                        }
                    }
                    if (direction == 1) {
                        mainActivity0.cash += mainActivity0.pendingAmount;
                        mainActivity0.debt += mainActivity0.pendingAmount;
                    }
                    textView.setText(R.string.str_opt);
                    mainActivity0.refreshCashDisplay();
                    // Direction 0 reopens debtDialog(1); direction 1 restores rowA and rowB, hides
                    // the input and increments eventStep before runRandomEvents.
                    if (direction == 0) {
                        mainActivity0.debtDialog(1);
                    } else {
                        this.rowA.setVisibility(View.VISIBLE);
                        this.rowB.setVisibility(View.VISIBLE);
                        inputRow.setVisibility(View.GONE);
                        textView.setText(R.string.str_opt);
                        mainActivity0.eventStep++;
                        mainActivity0.runRandomEvents();
                    }
                }
                return;

            case 1:
                Main mainActivity1 = game;
                if (mainActivity1.soundEnabled && mainActivity1.keySoundEnabled) {
                    mainActivity1.soundPool.play(mainActivity1.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // Pays as much debt as cash allows. Cash 200 and debt 500 end as cash 0 and debt
                // 300; cash 800 and debt 500 end as cash 300 and debt 0.
                if (mainActivity1.cash >= mainActivity1.debt) {
                    mainActivity1.cash -= mainActivity1.debt;
                    mainActivity1.debt = 0;
                } else {
                    mainActivity1.debt -= mainActivity1.cash;
                    mainActivity1.cash = 0;
                }
                mainActivity1.refreshCashDisplay();
                amountView.setText(R.string.str_opt);
                // Same follow-up as mode 2, which runs it without touching any balance.
                if (direction == 0) {
                    mainActivity1.debtDialog(1);
                } else {
                    this.inputRow.setVisibility(View.VISIBLE);
                    this.rowA.setVisibility(View.VISIBLE);
                    this.rowB.setVisibility(View.GONE);
                    mainActivity1.eventStep++;
                    mainActivity1.runRandomEvents();
                }
                return;

            case 2:
                Main mainActivity2 = game;
                if (mainActivity2.soundEnabled && mainActivity2.keySoundEnabled) {
                    mainActivity2.soundPool.play(mainActivity2.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                if (direction == 0) {
                    mainActivity2.debtDialog(1);
                } else {
                    this.inputRow.setVisibility(View.VISIBLE);
                    this.rowA.setVisibility(View.VISIBLE);
                    this.rowB.setVisibility(View.GONE);
                    amountView.setText(R.string.str_opt);
                    mainActivity2.eventStep++;
                    mainActivity2.runRandomEvents();
                }
                return;

            case 3:
                // The input row is hidden before the hold check, whichever way it turns out.
                this.inputRow.setVisibility(View.GONE);
                Main mainActivity3 = game;
                if (mainActivity3.soundEnabled && mainActivity3.keySoundEnabled) {
                    mainActivity3.soundPool.play(mainActivity3.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // A gun needs spaceLeft of at least 10, so 9 is refused and 10 is accepted.
                // spaceLeft itself is not changed in this method.
                if (mainActivity3.spaceLeft < 10) {
                    if (mainActivity3.soundEnabled) {
                        mainActivity3.soundPool.play(mainActivity3.soundIds[1], 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                    amountView.setText("Your ship would be overburden, Taipan!");
                    // As in mode 0, the follow-up is deferred to DelayedRunnable, here with 23.
                    new Handler().postDelayed(new DelayedRunnable(this, 23), mainActivity3.delay);
                } else {
                    mainActivity3.guns++;
                    mainActivity3.cash -= direction;
                    this.rowA.setVisibility(View.VISIBLE);
                    this.rowB.setVisibility(View.VISIBLE);
                    this.inputRow.setVisibility(View.GONE);
                    mainActivity3.refreshCashDisplay();
                    mainActivity3.refreshHoldDisplay();
                    amountView.setText(R.string.str_opt);
                    mainActivity3.eventStep++;
                    mainActivity3.runRandomEvents();
                }
                return;

            case 4:
                Main mainActivity4 = game;
                if (mainActivity4.soundEnabled && mainActivity4.keySoundEnabled) {
                    mainActivity4.soundPool.play(mainActivity4.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextView messageView2 = mainActivity4.findViewById(R.id.bankEditText);
                try {
                    // Same parsing as mode 0: unparsable text leaves the previous pendingAmount in
                    // place.
                    mainActivity4.pendingAmount = Integer.parseInt(messageView2.getText().toString());
                } catch (NumberFormatException ignored) { }

                RelativeLayout inputRow2 = this.inputRow;
                TextView textView2 = this.amountView;
                // Direction 0 is limited by cash and direction 1 by bank. With bank 700, a
                // direction 1 amount of 700 passes and 701 is refused.
                if (direction == 0 && mainActivity4.pendingAmount > mainActivity4.cash || direction == 1 && mainActivity4.pendingAmount > mainActivity4.bank) {
                    if (mainActivity4.soundEnabled) {
                        mainActivity4.soundPool.play(mainActivity4.soundIds[1], 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                    if (direction == 0) {
                        textView2.setText("Taipan, you have only " + mainActivity4.cash + " in cash.");
                    }
                    if (direction == 1) {
                        textView2.setText("Taipan, you have only " + mainActivity4.bank + " in the bank.");
                    }
                    inputRow2.setVisibility(View.GONE);
                    // Refusal follow-up goes through DelayedRunnable with 29, after Main.delay.
                    new Handler().postDelayed(new DelayedRunnable(this, 29), mainActivity4.delay);
                } else {
                    if (direction == 0) {
                        // The amount moves between bank and cash, so their sum is unchanged:
                        // direction 0 takes it from cash to bank, direction 1 from bank to cash.
                        mainActivity4.bank += mainActivity4.pendingAmount;
                        mainActivity4.cash -= mainActivity4.pendingAmount;
                    }
                    if (direction == 1) {
                        mainActivity4.cash += mainActivity4.pendingAmount;
                        mainActivity4.bank -= mainActivity4.pendingAmount;
                    }
                    textView2.setText(R.string.str_opt);
                    mainActivity4.refreshCashDisplay();
                    this.rowA.setVisibility(View.VISIBLE);
                    inputRow2.setVisibility(View.GONE);
                    this.rowB.setVisibility(View.VISIBLE);
                    // Direction 0 continues with promptDeposit(1). Direction 1 sets eventStep to
                    // 10 directly, instead of incrementing it as the debt and gun modes do, then
                    // calls beatenUp.
                    if (direction == 0) {
                        mainActivity4.promptDeposit(1);
                    }
                    if (direction == 1) {
                        mainActivity4.eventStep = 10;
                        mainActivity4.beatenUp();
                    }
                }
                return;

            case 5:
                Main mainActivity5 = game;
                if (mainActivity5.soundEnabled && mainActivity5.keySoundEnabled) {
                    mainActivity5.soundPool.play(mainActivity5.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                this.inputRow.setVisibility(View.VISIBLE);
                this.rowA.setVisibility(View.VISIBLE);
                this.rowB.setVisibility(View.GONE);
                if (direction == 0) {
                    // Moves a whole balance. With cash 300 and bank 1000, direction 0 ends with
                    // bank 1300 and cash 0, and direction 1 ends with cash 1300 and bank 0.
                    mainActivity5.bank += mainActivity5.cash;
                    mainActivity5.cash = 0;
                }
                if (direction == 1) {
                    mainActivity5.cash += mainActivity5.bank;
                    mainActivity5.bank = 0;
                }
                amountView.setText(R.string.str_opt);
                mainActivity5.refreshCashDisplay();
                if (direction == 0) {
                    mainActivity5.promptDeposit(1);
                }
                if (direction == 1) {
                    mainActivity5.eventStep = 10;
                    mainActivity5.beatenUp();
                }
                return;

            // Mode 6 and any unlisted value: no balance changes, only the layout reset and the
            // same follow-up as modes 4 and 5.
            default:
                Main mainActivity6 = game;
                if (mainActivity6.soundEnabled && mainActivity6.keySoundEnabled) {
                    mainActivity6.soundPool.play(mainActivity6.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                this.inputRow.setVisibility(View.VISIBLE);
                this.rowA.setVisibility(View.VISIBLE);
                this.rowB.setVisibility(View.GONE);
                amountView.setText(R.string.str_opt);
                if (direction == 0) {
                    mainActivity6.promptDeposit(1);
                }
                if (direction == 1) {
                    mainActivity6.eventStep = 10;
                    mainActivity6.beatenUp();
                }
        }
    }
}
