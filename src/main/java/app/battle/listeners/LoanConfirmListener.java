/*
 * Accepts a loan offer made by MenuClickListener2 mode 0. It hides the offer panel, confirms in
 * the message view, adds cashBonus to cash and debtChange to debt, then after 3 * delay hands over
 * to a DelayedRunnable with code 19.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

import tasks.DelayedRunnable;

public final class LoanConfirmListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layout;
    public final int cashBonus;
    public final int debtChange;

    public LoanConfirmListener(Main main, RelativeLayout layout, int cashBonus, int debtChange) {
        this.main = main;
        this.layout = layout;
        this.cashBonus = cashBonus;
        this.debtChange = debtChange;
    }

    @Override
    public final void onClick(View view) {
        Main main = this.main;
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
        }

        this.layout.setVisibility(View.GONE);
        ((TextView)main.findViewById(2131230962)).setText("Very well, Taipan. Good joss!!");
        // Both int amounts widen to long before adding. An offer of 1200 with repayment 3100
        // raises cash by 1200 and debt by 3100.
        main.cash += this.cashBonus;
        main.debt += this.debtChange;
        main.refreshCashDisplay();
        (new Handler()).postDelayed(new DelayedRunnable(this, 19), 3L * main.delay);
    }
}
