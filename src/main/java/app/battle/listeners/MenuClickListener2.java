/*
 * Handles taps on Main's menu and dialog panels and, in the default mode, on a Battle panel. The
 * Main modes cover the debt and loan check, declining a loan, repair, continuing the event chain,
 * saving back to Splash and retiring. Each of these plays soundIds[4] when both sound flags are
 * set. The Battle mode plays soundIds[10] and sends every stored amount to beginRetreat. Mode 0
 * can attach a LoanConfirmListener and a mode 1 instance of this class to the accept and decline
 * buttons.
 */
package app.battle.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.Splash;

import tasks.DelayedRunnable;

/**
 * Click handler for menu panels: modes 0 to 6 expect a Main activity, any other mode a Battle.
 * Each mode hides layout.
 */
public final class MenuClickListener2 implements View.OnClickListener {
    public final Activity activity;
    public final RelativeLayout layout;
    public final int mode;

    public MenuClickListener2(Activity activity, RelativeLayout layout, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.layout.setVisibility(View.GONE);
                Main main = (Main)this.activity;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                // broke with nothing left: offer a loan from Elder Brother
                if (main.cash == 0L && main.bank == 0L && main.guns == 0 && main.holdSpace[1] == 0 && main.warehouse[1] == 0 && main.holdSpace[2] == 0 && main.warehouse[2] == 0 && main.holdSpace[3] == 0 && main.warehouse[3] == 0 && main.holdSpace[4] == 0 && main.warehouse[4] == 0) {
                    // Index 0 of holdSpace and warehouse is not part of the broke test.
                    RelativeLayout loanPanel = (RelativeLayout)main.findViewById(2131230963);
                    Button acceptButton = (Button)main.findViewById(2131230853);
                    Button declineButton = (Button)main.findViewById(2131230837);
                    loanPanel.setVisibility(View.VISIBLE);
                    // The offer is randomInt(1500) + 500. loanOffers is bumped first, so the first
                    // offer multiplies the random part by 1.
                    int loanAmount = Main.randomint(1500) + 500;
                    ++main.loanOffers;
                    // Only the random part scales with loanOffers, and 1500 is added once. For
                    // example, loanOffers 2 and a draw of 300 ask for 2100.
                    int repayAmount = main.loanOffers * Main.randomint(2000) + 1500;
                    String message = "Elder Brother is aware of your plight,\nTaipan. He is willing to loan you an\nadditional " + loanAmount + " if you will pay back\n" + repayAmount + ". Are you willing, Taipan? ";
                    ((TextView)main.findViewById(2131230962)).setText(message);
                    // Accept gets a LoanConfirmListener carrying both amounts. Decline gets mode 1
                    // of this class, which announces the end of the game.
                    acceptButton.setOnClickListener(new LoanConfirmListener(main, loanPanel, loanAmount, repayAmount));
                    declineButton.setOnClickListener(new MenuClickListener2(main, loanPanel, 1));
                } else if (main.cash != 0L && main.debt != 0L) {
                    main.debtDialog(0);
                } else {
                    main.debtDialog(1);
                }
                return;
            }
            case 1: {
                Main main = (Main)this.activity;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                // After the game-over text, a DelayedRunnable with code 20 runs after 5 * delay,
                // longer than the 3 * delay used by the other modes here.
                this.layout.setVisibility(View.GONE);
                ((TextView)main.findViewById(2131230962)).setText("Very well, Taipan, the game is over!");
                (new Handler()).postDelayed(new DelayedRunnable(this, 20), 5L * main.delay);
                break;
            }
            case 2: {
                Main main = (Main)this.activity;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.layout.setVisibility(View.GONE);
                main.repairPrompt(0.0F);
                break;
            }
            case 3: {
                Main main = (Main)this.activity;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.layout.setVisibility(View.GONE);
                // Modes 3 and 5 both hide the panel and move the event chain on by one step.
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 4: {
                Main main = (Main)this.activity;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.layout.setVisibility(View.GONE);
                // The game is saved before Main finishes.
                // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing Splash.
                main.saveGame();
                Intent intent = new Intent(main, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                main.startActivity(intent);
                main.overridePendingTransition(0, 0);
                main.finish();
                break;
            }
            case 5: {
                Main main = (Main)this.activity;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.layout.setVisibility(View.GONE);
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 6: {
                Main main = (Main)this.activity;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.layout.setVisibility(View.GONE);
                // The final figures are copied to GlobalVars and the game is saved before
                // MainDelayedTask mode 1 starts End after 3 * delay.
                GlobalVars.bankBalance = main.bank;
                GlobalVars.cashOnHand = main.cash;
                GlobalVars.loan = main.debt;
                GlobalVars.guns = main.guns;
                GlobalVars.shipSize = main.shipHold;
                GlobalVars.elapsedMonths = main.turns;
                GlobalVars.gameActive = false;
                main.saveGame();
                String text = main.getString(2131624011);
                long owed = main.debt;
                // A negative debt counts as zero, so it never adds to the net worth tested below.
                if (owed < 0L) {
                    owed = 0L;
                }

                // Net worth above 999999999 selects the second string resource. For example, cash
                // 500000000, bank 600000000 and debt 50000000 give 1050000000.
                if (main.cash + main.bank - owed > 999999999) {
                    text = main.getString(2131623975);
                }

                // text is the first string resource unless the net-worth test above replaced it.
                main.eventText.setText(text);
                main.eventText.setBackgroundColor(Color.GREEN);
                main.eventText.setTextColor(Color.BLACK);
                (new Handler()).postDelayed(new MainDelayedTask(main, 1), 3L * main.delay);
                break;
            }
            default: {
                this.layout.setVisibility(View.GONE);
                // Only slots 1 to 4 are summed; index 0 of savedStats is ignored.
                Battle battle = (Battle)this.activity;
                if (battle.soundEnabled && battle.keySoundEnabled) {
                    battle.soundPool.play(battle.soundIds[10], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                int total = battle.savedStats[1] + battle.savedStats[2] + battle.savedStats[3] + battle.savedStats[4];
                // When nothing is stored, showNothingThere runs and no retreat begins. Otherwise
                // all four slots are zeroed and beginRetreat receives the total, so 10, 0, 5 and 0
                // give 15.
                if (total == 0) {
                    battle.showNothingThere();
                } else {
                    battle.savedStats[1] = 0;
                    battle.savedStats[2] = 0;
                    battle.savedStats[3] = 0;
                    battle.savedStats[4] = 0;
                    battle.beginRetreat(total);
                }
            }
        }

    }
}
