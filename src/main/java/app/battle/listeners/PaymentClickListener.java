/*
 * Handles the two answers to a payment demand tied to Li Yuen and Elder Brother Wu. Action 0 pays
 * the amount from cash, and the default branch lets Wu cover the shortfall as debt. Both message
 * paths clear eventPending and post a DelayedRunnable. They then pass this listener, the Handler
 * and the Runnable to DismissClickListener, so a tap on the message can skip the wait.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import tasks.DelayedRunnable;

public final class PaymentClickListener implements View.OnClickListener {

    public final int action;
    public final Main game;
    public final RelativeLayout layout;
    /**
     * Sum asked for; it stays fixed and is read again by DismissClickListener for the loan dialog.
     */
    public final long amount;
    public final TextView messageView;

    public PaymentClickListener(Main game, RelativeLayout layout, long amount, TextView messageView, int action) {
        this.action = action;
        this.game = game;
        this.layout = layout;
        this.amount = amount;
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                layout.setVisibility(View.GONE);
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // Equal cash is enough: with amount 300 and cash 300, the payment goes through and
                // cash ends at 0.
                if (amount > game.cash) {

                    final TextView notEnoughTxtv = messageView;
                    notEnoughTxtv.setText("Taipan, you do not have enough cash!!\n");
                    if (game.soundEnabled) {
                        game.soundPool.play(game.soundIds[2], 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                    game.eventPending = false;

                    final Handler handler = new Handler();
                    final Runnable delayedRunnable = new DelayedRunnable(this, 25);
                    // Tapping the message cancels this Runnable and opens wuLoanDialog with the
                    // same amount instead of waiting delay*3.
                    handler.postDelayed(delayedRunnable, game.delay * 3L);

                    notEnoughTxtv.setOnClickListener(new DismissClickListener(this, handler, delayedRunnable, 0));

                } else {
                    game.cash -= amount;
                    game.refreshCashDisplay();
                    // iStep becomes 1 on both paths that settle the demand.
                    game.iStep = 1;
                    game.eventStep++;
                    // Advancing eventStep before runRandomEvents moves the event sequence past
                    // this demand.
                    game.runRandomEvents();
                }
                break;
            default:
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                layout.setVisibility(View.GONE);

                // Example: amount 500 and cash 300 give lackingAmount 200, so cash becomes 0 and
                // debt grows by 200.
                final long lackingAmount = amount - game.cash;
                game.cash = 0;
                game.debt += lackingAmount;
                game.iStep = 1;

                game.refreshCashDisplay();
                if (game.soundEnabled) {
                    game.soundPool.play(game.soundIds[0], 1.0f, 1.0f, 0, 0, 1.0f);
                }

                final TextView message = messageView;
                message.setText(
                        "Elder Brother has given Li Yuen the\n" +
                                "difference between what he wanted and\n" +
                                "your cash on hand and added the same\n" +
                                "amount to your debt.");
                // The skip listener set next acts only while eventPending is false.
                game.eventPending = false;

                final Handler handler = new Handler();
                final Runnable delayedRunnable = new DelayedRunnable(this, 26);
                // DelayedRunnable code 26 runs after delay*5, unless a tap on the message cancels
                // it through DismissClickListener action 1 and moves to the next event.
                handler.postDelayed(delayedRunnable, game.delay * 5L);

                message.setOnClickListener(new DismissClickListener(this, handler, delayedRunnable, 1));

                break;
        }
    }
}
