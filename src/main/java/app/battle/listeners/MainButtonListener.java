/*
 * Routes clicks from the trading screen's keypad and command buttons to the Main activity. Each
 * button gets its own listener, and the option fixed at construction picks the action. Options 0
 * to 21 and 25 to 27 only edit the typed amount, through appendAmountDigit or backspaceAmount.
 * Options 22 and 23 open tradeDialog, 24 opens promptDeposit, and any other value starts a cargo
 * move. Every branch reads or changes state held on Main: its sound flags, cargo arrays and views.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;
import tasks.DelayedMessageRunnable;

public final class MainButtonListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value without its own case falls to the cargo-move
     * branch.
     */
    public final int option;
    /**
     * Activity whose fields and methods every branch reads or calls.
     */
    public final Main mainActivity;

    public MainButtonListener(Main mainActivity, int option) {
        this.option = option;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Options 0 to 9 map to digits 1 to 9 and then 0, so option 8 appends 9 and option 9
        // appends 0. Options 11 to 20 repeat the same mapping.
        switch (this.option) {
            case 0:
                this.mainActivity.appendAmountDigit(1);
                return;
            case 1:
                this.mainActivity.appendAmountDigit(2);
                return;
            case 2:
                this.mainActivity.appendAmountDigit(3);
                return;
            case 3:
                this.mainActivity.appendAmountDigit(4);
                return;
            case 4:
                this.mainActivity.appendAmountDigit(5);
                return;
            case 5:
                this.mainActivity.appendAmountDigit(6);
                return;
            case 6:
                this.mainActivity.appendAmountDigit(7);
                return;
            case 7:
                this.mainActivity.appendAmountDigit(8);
                return;
            case 8:
                this.mainActivity.appendAmountDigit(9);
                return;
            case 9:
                this.mainActivity.appendAmountDigit(0);
                return;
            // Options 10 and 21 both remove a digit from the amount.
            case 10:
                this.mainActivity.backspaceAmount();
                return;
            case 11:
                this.mainActivity.appendAmountDigit(1);
                return;
            case 12:
                this.mainActivity.appendAmountDigit(2);
                return;
            case 13:
                this.mainActivity.appendAmountDigit(3);
                return;
            case 14:
                this.mainActivity.appendAmountDigit(4);
                return;
            case 15:
                this.mainActivity.appendAmountDigit(5);
                return;
            case 16:
                this.mainActivity.appendAmountDigit(6);
                return;
            case 17:
                this.mainActivity.appendAmountDigit(7);
                return;
            case 18:
                this.mainActivity.appendAmountDigit(8);
                return;
            case 19:
                this.mainActivity.appendAmountDigit(9);
                return;
            case 20:
                this.mainActivity.appendAmountDigit(0);
                return;
            case 21:
                this.mainActivity.backspaceAmount();
                return;
            // Options 22 and 23 play the key click from soundIds[4], the same slot every key click
            // in this file uses, only when both soundEnabled and keySoundEnabled are set. They
            // then open tradeDialog with 1 or 2.
            case 22:
                Main mainActivity = this.mainActivity;
                if (mainActivity.soundEnabled && mainActivity.keySoundEnabled)
                    mainActivity.soundPool.play(mainActivity.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                mainActivity.tradeDialog(1);
                return;
            case 23:
                Main mainActivity2 = this.mainActivity;
                if (mainActivity2.soundEnabled && mainActivity2.keySoundEnabled)
                    mainActivity2.soundPool.play(mainActivity2.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                mainActivity2.tradeDialog(2);
                return;
            // Option 24 plays the same click and calls promptDeposit with 0.
            case 24:
                Main mainActivity3 = this.mainActivity;
                if (mainActivity3.soundEnabled && mainActivity3.keySoundEnabled)
                    mainActivity3.soundPool.play(mainActivity3.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                mainActivity3.promptDeposit(0);
                return;
            // Options 25 to 27 append 1 to 3, the same as options 0 to 2.
            case 25:
                this.mainActivity.appendAmountDigit(1);
                return;
            case 26:
                this.mainActivity.appendAmountDigit(2);
                return;
            case 27:
                this.mainActivity.appendAmountDigit(3);
                return;
            // Any other option, for example 28, lands here.
            default:
                Main mainActivity4 = this.mainActivity;
                if (mainActivity4.soundEnabled && mainActivity4.keySoundEnabled)
                    mainActivity4.soundPool.play(mainActivity4.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                RelativeLayout layoutRow = mainActivity4.findViewById(R.id.keypad);
                TextView messageView = mainActivity4.findViewById(R.id.eventText);
                RelativeLayout layoutRowC = mainActivity4.findViewById(R.id.menu_buttons);
                // Both rows are hidden on every path through this branch, including the no-cargo
                // path.
                layoutRow.setVisibility(View.GONE);
                layoutRowC.setVisibility(View.GONE);
                // Only slots 1 to 4 of warehouse and holdSpace are counted, the same slots the
                // search below tests; slot 0 never enters the total.
                int total = mainActivity4.warehouse[1] + mainActivity4.warehouse[2] + mainActivity4.warehouse[3] + mainActivity4.warehouse[4]
                        + mainActivity4.holdSpace[1] + mainActivity4.holdSpace[2] + mainActivity4.holdSpace[3] + mainActivity4.holdSpace[4];
                // With no cargo, the error sound in soundIds[1] needs only soundEnabled, not
                // keySoundEnabled. A DelayedMessageRunnable with code 9 runs after
                // mainActivity.delay milliseconds. Since every counted slot is then zero, none of
                // the checks below match and no dialog opens.
                if (total == 0) {
                    if (mainActivity4.soundEnabled)
                        mainActivity4.soundPool.play(mainActivity4.soundIds[1], 1.0f, 1.0f, 0, 0, 1.0f);
                    messageView.setText("You have no cargo, Taipan.");
                    new Handler().postDelayed(new DelayedMessageRunnable(messageView, layoutRow, layoutRowC, 9), mainActivity4.delay);
                }
                // Start with the highest cargo type, ship's hold before the warehouse
                if (mainActivity4.holdSpace[4] != 0) {
                    // The second argument is 0 for the ship's hold and 1 for the warehouse. With
                    // holdSpace[2] = 5 and warehouse[4] = 3, the type 4 tests come first, so
                    // moveCargoDialog(4, 1) opens. Only one dialog opens per click.
                    mainActivity4.moveCargoDialog(4, 0);
                    return;
                }
                if (mainActivity4.warehouse[4] != 0) {
                    mainActivity4.moveCargoDialog(4, 1);
                    return;
                }
                if (mainActivity4.holdSpace[3] != 0) {
                    mainActivity4.moveCargoDialog(3, 0);
                    return;
                }
                if (mainActivity4.warehouse[3] != 0) {
                    mainActivity4.moveCargoDialog(3, 1);
                    return;
                }
                if (mainActivity4.holdSpace[2] != 0) {
                    mainActivity4.moveCargoDialog(2, 0);
                    return;
                }
                if (mainActivity4.warehouse[2] != 0) {
                    mainActivity4.moveCargoDialog(2, 1);
                    return;
                }
                if (mainActivity4.holdSpace[1] != 0) {
                    mainActivity4.moveCargoDialog(1, 0);
                    return;
                }
                if (mainActivity4.warehouse[1] != 0) {
                    mainActivity4.moveCargoDialog(1, 1);
                    return;
                }
                break;
        }
    }
}
