/*
 * Forwards a keypad press to Main's amount entry. Kind 0 calls backspaceAmount, and any other kind
 * calls appendAmountDigit with a fixed 4.
 */
package app.battle.listeners;

import android.view.View;

import com.weldazo.Taipan.Main;

/**
 * Kind 0 deletes the last entered digit. Every other kind appends digit 4, so such an instance
 * serves only that key.
 */
public final class KeypadClickListener implements View.OnClickListener {
    public final int kind;

    public final Main main;

    public KeypadClickListener(Main main, int kind) {
        this.kind = kind;
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        // kind is never range-checked, so 1, 9 or -3 all append the same digit.
        switch (this.kind) {
            case 0:
                this.main.backspaceAmount();
                return;
            default:
                this.main.appendAmountDigit(4);
                return;
        }
    }
}
