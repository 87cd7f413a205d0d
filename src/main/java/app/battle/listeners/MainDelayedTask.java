/*
 * Runs one deferred step of Main's turn flow, chosen by mode, when a Handler posts it after a
 * delay. Most modes continue the event chain by incrementing eventStep and calling
 * runRandomEvents. Others start the Battle or End activity, play a sound, roll for pirates or a
 * storm, or advance the calendar with interest and price changes. Where an instance is paired with
 * a CancelableClickListener holding the same handler and task, a tap removes the pending run and
 * acts first.
 */
package app.battle.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.End;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;

import tasks.DelayedRunnable;

public final class MainDelayedTask implements Runnable {
    public final Main main;
    public final int mode;

    public MainDelayedTask(Main main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                Main main = this.main;
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 1: {
                Intent intent = new Intent();
                Main main = this.main;
                intent.setClass(main, End.class);
                main.startActivity(intent);
                main.overridePendingTransition(0, 0);
                // Finishing Main removes it from the back stack, so going back from End does not
                // return to this activity.
                main.finish();
                break;
            }
            case 2: {
                Main main = this.main;
                main.soundPool.play(main.soundIds[1], 1.0F, 1.0F, 0, 0, 1.0F);
                break;
            }
            case 3: {
                Main main = this.main;
                // At game level 2 a fleet appears when randomint(7) returns 0, at other levels
                // when randomint(10) does. The GlobalVars copies below are written before either
                // roll, whatever its outcome.
                int chanceRange = GlobalVars.gameLevel == 2 ? 7 : 10;
                GlobalVars.guns = main.guns;
                GlobalVars.damage = main.damage;
                GlobalVars.shipSize = main.shipHold;
                GlobalVars.year = main.year;
                GlobalVars.elapsedMonths = main.turns;
                GlobalVars.cashOnHand = main.cash;
                GlobalVars.loan = main.debt;
                GlobalVars.bankBalance = main.bank;
                GlobalVars.battleType = 1;
                GlobalVars.hold1 = main.holdSpace[1];
                GlobalVars.hold2 = main.holdSpace[2];
                GlobalVars.hold3 = main.holdSpace[3];
                GlobalVars.hold4 = main.holdSpace[4];
                if (Main.randomint(chanceRange) == 0) {
                    // Fleet size grows with hold and guns: shipHold 60 and guns 2 give
                    // randomint(8) + 1. The count is then capped at 9999.
                    int shipCount = Main.randomint(main.shipHold / 10 + main.guns) + 1;
                    if (shipCount > 9999) {
                        shipCount = 9999;
                    }

                    GlobalVars.pirateCount = shipCount;
                    GlobalVars.gameActive = false;
                    TextView messageView = (TextView)main.findViewById(2131230962);
                    if (shipCount == 1) {
                        messageView.setText("1 hostile ship approaching, Taipan!!");
                    } else {
                        messageView.setText(shipCount + " hostile ships approaching, Taipan!!");
                    }

                    GlobalVars.battleResult = 1;
                    // eventPending is cleared just before CancelableClickListener mode 1 is
                    // attached, so the first tap on the message removes battleTask and starts
                    // Battle itself.
                    main.eventPending = false;
                    if (main.soundEnabled) {
                        main.soundPool.play(main.soundIds[2], 1.0F, 1.0F, 0, 0, 1.0F);
                    }

                    Handler handler = new Handler();
                    MainDelayedTask battleTask = new MainDelayedTask(main, 4);
                    handler.postDelayed(battleTask, 3L * main.delay);
                    messageView.setOnClickListener(new CancelableClickListener(main, handler, battleTask, 1));
                } else if (Main.randomint((main.iStep * 8) + 4) == 0) {
                    GlobalVars.gameActive = false;
                    main.showPirates();
                } else {
                    main.maybeStorm();
                }
                break;
            }
            case 4: {
                Intent intent = new Intent();
                Main main = this.main;
                intent.setClass(main, Battle.class);
                main.startActivity(intent);
                main.overridePendingTransition(0, 0);
                break;
            }
            case 5: {
                Main main = this.main;
                if (main.iStep > 0) {
                    main.pirateGoodJoss();
                } else {
                    main.pirateFleetEncounter();
                }
                break;
            }
            case 6: {
                Intent intent = new Intent();
                Main main = this.main;
                intent.setClass(main, Battle.class);
                main.startActivity(intent);
                main.overridePendingTransition(0, 0);
                break;
            }
            case 7: {
                Main main = this.main;
                ((TextView)main.findViewById(2131230962)).setText("Storm, Taipan!!\n\n I think we're going down!!\n\nWe're going down, Taipan!!");
                // The storm text is shown at once, and sound 0 plays only with soundEnabled. After
                // 3 * delay a DelayedRunnable with code 24 follows.
                if (main.soundEnabled) {
                    main.soundPool.play(main.soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                (new Handler()).postDelayed(new DelayedRunnable(this, 24), 3L * main.delay);
                break;
            }
            case 8:
                this.main.showStorm(1);
                break;
            case 9: {
                Main main = this.main;
                main.showArrival();
                main.eventPending = true;
                break;
            }
            case 10: {
                Main main = this.main;
                RelativeLayout topPanel = (RelativeLayout)main.findViewById(2131230934);
                RelativeLayout bottomPanel = (RelativeLayout)main.findViewById(2131230959);
                topPanel.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
                // turns counts every month, while month wraps from 12 back to 1 and increments
                // year.
                ++main.turns;
                ++main.month;
                if (main.month > 12) {
                    main.month = 1;
                    ++main.year;

                    for(int i = 1; i < 8; ++i) {
                        // On each new year the base prices at indices 1 to 7 of all four tables
                        // rise by randomint(2); index 0 is not changed here.
                        main.basePriceOpium[i] += Main.randomint(2);
                    }

                    for(int i = 1; i < 8; ++i) {
                        main.basePriceSilk[i] += Main.randomint(2);
                    }

                    for(int i = 1; i < 8; ++i) {
                        main.basePriceArms[i] += Main.randomint(2);
                    }

                    for(int i = 1; i < 8; ++i) {
                        main.basePriceGeneral[i] += Main.randomint(2);
                    }
                }

                // From turn 79 on, the ad view is made visible and its d method is called. ready
                // keeps this from repeating in later months.
                if (main.turns >= 79 && !main.ready) {
                    main.adView.setVisibility(View.VISIBLE);
                    main.adView.d();
                    main.ready = true;
                }

                // monthly interest on the debt, clamped on overflow
                if (main.debt != 0L) {
                    // Roughly ten percent per month, truncated: debt 1000 gives 99.99, which casts
                    // to 99, so the debt becomes 1099.
                    long newDebt = main.debt + (long)(0.09999F * main.debt);
                    // The new value is kept only if its sign matches the old one. A sign flip
                    // means the sum overflowed, and the debt is then pinned to Long.MAX_VALUE or
                    // Long.MIN_VALUE according to its old sign.
                    if ((main.debt <= 0L || newDebt > 0L) && (main.debt >= 0L || newDebt < 0L)) {
                        main.debt = newDebt;
                    } else {
                        if (main.debt > 0L) {
                            main.debt = Long.MAX_VALUE;
                        }

                        if (main.debt < 0L) {
                            newDebt = Long.MIN_VALUE;
                            main.debt = newDebt;
                        }
                    }
                }

                // monthly interest on the bank balance, clamped on overflow
                if (main.bank > 0L) {
                    // Half a percent per month, truncated, so small balances do not grow: bank 150
                    // gains 0.75, which casts to 0.
                    long newBank = main.bank + (long)(0.005F * main.bank);
                    // A positive balance plus a non-negative increase can turn non-positive only
                    // by overflow, so the balance is pinned to Long.MAX_VALUE.
                    if (newBank <= 0L) {
                        main.bank = Long.MAX_VALUE;
                    } else {
                        main.bank = newBank;
                    }
                }

                main.updateStatusBar();
                main.refreshCashDisplay();
                main.randomizePrices();
                main.priceDisplay();
                ((TextView)main.findViewById(2131230962)).setText(2131624038);
                // runRandomEvents resumes from eventStep 0 at location 1 and from eventStep 4 at
                // any other location.
                if (main.location == 1) {
                    main.eventStep = 0;
                } else {
                    main.eventStep = 4;
                }

                main.runRandomEvents();
                break;
            }
            case 11: {
                Main main = this.main;
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 12: {
                Main main = this.main;
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 13: {
                Main main = this.main;
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 14: {
                Main main = this.main;
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            default: {
                Main main = this.main;
                ++main.eventStep;
                main.runRandomEvents();
            }
        }

    }
}
