/*
 * Handles taps that end or skip a timed message in the Elder Brother Wu event, with the meaning of
 * owner, holder and target set by action. Actions 0 and 1 come from PaymentClickListener, and
 * action 2 comes from the default branch of this class. Each of those three cancels the Runnable
 * posted on the Handler and moves the game on at once. The default branch hides a layout, shows
 * Wu's refusal, posts a DelayedRunnable and hooks an action-2 copy of itself onto the message.
 * Main.eventPending is shared with the game and gates every skip.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import tasks.DelayedRunnable;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds a PaymentClickListener for actions 0 and 1, a DismissClickListener for action 2 and a
     * Main otherwise.
     */
    public final Object owner;
    public final Object holder;
    public final Object target;



    public DismissClickListener(Object owner, Object Holder, Object target, int action) {
        this.action = action;
        this.owner = owner;
        this.holder = Holder;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                PaymentClickListener listener = (PaymentClickListener) owner;
                // A skip runs only while eventPending is false and then sets it, so a second tap
                // on the same message does nothing.
                if (!listener.game.eventPending) {

                    ((Handler) holder).removeCallbacks((Runnable) target);
                    listener.game.wuLoanDialog(listener.amount);
                    listener.game.eventPending = true;
                }
                break;
            case 1:
                final PaymentClickListener listener1 = (PaymentClickListener) owner;
                if (!listener1.game.eventPending) {
                    ((Handler) holder).removeCallbacks((Runnable) target);
                    listener1.game.eventStep++;
                    listener1.game.runRandomEvents();
                    listener1.game.eventPending = true;
                }
                break;
            case 2:
                // The owner here is the default-branch listener, whose own owner is the Main
                // instance.
                final DismissClickListener listener2 = (DismissClickListener) owner;
                if (!((Main) listener2.owner).eventPending) {
                    ((Handler) holder).removeCallbacks((Runnable) target);
                    ((Main) listener2.owner).eventStep++;
                    ((Main) listener2.owner).runRandomEvents();
                    ((Main) listener2.owner).eventPending = true;
                }
                break;
            default:
                final Main game = (Main) owner;
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                ((RelativeLayout) holder).setVisibility(View.GONE);

                ((TextView) target).setText(
                        "Very well. Elder Brother Wu will not pay\n" +
                                "Li Yuen the difference. I would be very\n" +
                                "wary of pirates if I were you, Taipan.");

                // Cleared before the timer and the action-2 listener are set up, so a tap on the
                // message can go ahead.
                game.eventPending = false;

                final Handler handler = new Handler();
                final Runnable delayedRunnable = new DelayedRunnable(this, 27);
                handler.postDelayed(delayedRunnable, game.delay * 5L);

                final TextView message = (TextView) target;
                message.setOnClickListener(new DismissClickListener(this, handler, delayedRunnable, 2));
                break;
        }
    }
}
