/*
 * Runnable that many listeners post with a numeric code. run dispatches on that code to the
 * follow-up step: redisplaying battle orders, leaving Battle, reopening a prompt, advancing Main's
 * events, or ending the game through endGame. owner is cast differently in each case, so a code
 * works only with the owner type its case expects. Codes 16 to 28 are matched explicitly, and
 * every other code falls through to the deposit prompt.
 */
package tasks;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;

import app.battle.listeners.BattleClickListener;
import app.battle.listeners.BattleStepRunnable;
import app.battle.listeners.RepairPaymentClickListener;
import app.battle.listeners.DismissClickListener;
import app.battle.listeners.LoanConfirmListener;
import app.battle.listeners.MainDelayedTask;
import app.battle.listeners.MainMenuListener;
import app.battle.listeners.MenuClickListener2;
import app.battle.listeners.PaymentClickListener;
import app.battle.listeners.TransactionClickListener;

/**
 * The delayed step a listener posts after its message has been shown. The owner is the listener
 * or runnable that posted it, and the code picks the step.
 */
public final class DelayedRunnable implements Runnable {

    /**
     * Typed as Object. The switch casts it to a listener or runnable type chosen by code, or for
     * code 27 reads the owner field of a DismissClickListener.
     */
    public final Object owner;
    public final int code;

    public DelayedRunnable(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        // A wrong owner for a code throws ClassCastException when the runnable runs, not when it
        // is posted.
        switch (code) {
            case 16:
                // Fight was ordered while orders were already given: show them again.
                ((BattleClickListener) owner).battle.showOrders();
                return;
            case 17:
                // The same for run.
                ((BattleClickListener) owner).battle.showOrders();
                return;
            case 18: {
                // Li Yuen's fleet drove the enemy off: back to Main with result 3.
                BattleStepRunnable step = (BattleStepRunnable) owner;
                // The result and the gameActive flag are stored before finish, so they are already
                // in place when Main reads them after Battle closes.
                GlobalVars.battleResult = 3;
                GlobalVars.gameActive = true;
                step.battle.finish();
                step.battle.overridePendingTransition(0, 0);
                return;
            }
            case 19: {
                // The emergency loan was taken: the events move on.
                Main main = ((LoanConfirmListener) owner).main;
                // eventStep is incremented before runRandomEvents; codes 26 and 27 follow the same
                // pattern.
                main.eventStep++;
                main.runRandomEvents();
                return;
            }
            case 20:
                // The player refused the emergency loan.
                endGame((Main) ((MenuClickListener2) owner).activity);
                return;
            case 21: {
                // The amount was refused: ask again for the same direction.
                TransactionClickListener listener = (TransactionClickListener) owner;
                listener.game.debtDialog(listener.direction);
                return;
            }
            case 22: {
                // Not enough cash for the repair: quote the same price again.
                RepairPaymentClickListener listener = (RepairPaymentClickListener) owner;
                listener.game.repairPrompt(listener.amount);
                return;
            }
            case 23: {
                // No room for the gun: the menu comes back.
                TransactionClickListener listener = (TransactionClickListener) owner;
                listener.rowA.setVisibility(View.VISIBLE);
                listener.rowB.setVisibility(View.VISIBLE);
                listener.amountView.setText(R.string.str_opt);
                return;
            }
            case 24:
                // The ship went down in the storm.
                endGame(((MainDelayedTask) owner).main);
                return;
            case 25: {
                // Not enough cash for Li Yuen: Wu may make up the difference.
                PaymentClickListener listener = (PaymentClickListener) owner;
                listener.game.wuLoanDialog(listener.amount);
                return;
            }
            case 26: {
                // Wu paid Li Yuen: the events move on.
                Main main = ((PaymentClickListener) owner).game;
                main.eventStep++;
                main.runRandomEvents();
                return;
            }
            case 27: {
                // Wu will not pay: the cash goes to Li Yuen and the events move on.
                Main main = (Main) ((DismissClickListener) owner).owner;
                // Cash is zeroed before the display refresh, so the screen shows the new amount.
                main.cash = 0L;
                main.refreshCashDisplay();
                main.eventStep++;
                main.runRandomEvents();
                return;
            }
            case 28: {
                // The amount to move was refused: ask again for the same good and direction.
                MainMenuListener listener = (MainMenuListener) owner;
                listener.main.moveCargoDialog(listener.position, listener.type);
                return;
            }
            // Any unmatched code lands here, so a code outside 16 to 28 also needs a
            // TransactionClickListener owner.
            default: {
                // Code 29, the deposit or withdrawal was refused: ask again for the same direction.
                TransactionClickListener listener = (TransactionClickListener) owner;
                listener.game.promptDeposit(listener.direction);
            }
        }
    }

    /**
     * Hands the final figures to End through GlobalVars, then leaves Main for good.
     */
    private static void endGame(Main main) {
        // The six figures are copied before End is started, so End can read them as soon as it
        // opens. Main is finished last, after the transition override.
        GlobalVars.bankBalance = main.bank;
        GlobalVars.cashOnHand = main.cash;
        GlobalVars.loan = main.debt;
        GlobalVars.guns = main.guns;
        GlobalVars.shipSize = main.shipHold;
        GlobalVars.elapsedMonths = main.turns;
        // false marks the game as over, the opposite of the battle exits, which set it true.
        GlobalVars.gameActive = false;
        Intent intent = new Intent();
        intent.setClass(main, End.class);
        main.startActivity(intent);
        main.overridePendingTransition(0, 0);
        main.finish();
    }
}
