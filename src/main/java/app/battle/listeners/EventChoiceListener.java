/*
 * Resolves a tap on an event choice in Main. Every mode plays a sound, sets the visibility of the
 * three panels and resets messageView to the same string resource. Some modes then continue the
 * event chain through eventStep and runRandomEvents. Mode 0 can instead rob the player and pause
 * the chain behind a delayed MainDelayedTask, which a tap on eventText can trigger early through
 * CancelableClickListener.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;

import util.MessageFormatter;

/**
 * Click handler for event choices. Modes 0 to 3 reset the panels and advance runRandomEvents. Mode
 * 4 sets GlobalVars.battleResult to 1. Mode 5 shows only panelC and mode 6 only panelA. Other modes
 * just reset the panels without advancing.
 */
public final class EventChoiceListener implements View.OnClickListener {
    public final RelativeLayout panelA;
    public final RelativeLayout panelB;
    public final RelativeLayout panelC;
    public final TextView messageView;
    public final Main main;
    public final int mode;

    public EventChoiceListener(Main main, RelativeLayout panelA, RelativeLayout panelB, RelativeLayout panelC, TextView messageView, int mode) {
        this.mode = mode;
        this.main = main;
        this.panelA = panelA;
        this.panelB = panelB;
        this.panelC = panelC;
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Main main = this.main;
                // soundIds[4] plays only when both soundEnabled and keySoundEnabled are true. The
                // robbery sound below, soundIds[2], needs only soundEnabled.
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.panelA.setVisibility(View.VISIBLE);
                this.panelB.setVisibility(View.VISIBLE);
                this.panelC.setVisibility(View.GONE);
                this.messageView.setText(2131624038);
                // occasional robbery that takes all cash
                if (Main.randomint(5) == 0 && main.debt > 20000L && main.cash > 0L) {
                    // Reached only when randomint(5) returned 0, debt is above 20000 and cash is
                    // positive. randomint is drawn on every click, before the debt and cash tests.
                    // The two views with these ids are hidden here, and MainDelayedTask mode 10
                    // sets the same ids visible again.
                    RelativeLayout topPanel = (RelativeLayout)main.findViewById(2131230934);
                    RelativeLayout bottomPanel = (RelativeLayout)main.findViewById(2131230959);
                    topPanel.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.GONE);
                    // The bodyguard count is randomint(3) + 1 and is passed to
                    // MessageFormatter.format together with the two text parts.
                    String message = MessageFormatter.format(Main.randomint(3) + 1, "Bad joss!!\n", " of your bodyguards have been killed\nby cuttthroats and you have been robbed\nof all your cash, Taipan!!");
                    main.cash = 0L;
                    main.refreshCashDisplay();
                    if (main.soundEnabled) {
                        main.soundPool.play(main.soundIds[2], 1.0F, 1.0F, 0, 0, 1.0F);
                    }

                    ((TextView)main.findViewById(2131230962)).setText(message);
                    // eventPending is cleared so the CancelableClickListener attached below
                    // accepts one tap. Either that tap or the timer after 3 * delay then moves the
                    // chain on.
                    main.eventPending = false;
                    Handler handler = new Handler();
                    // MainDelayedTask mode 0 increments eventStep and calls runRandomEvents, the
                    // same step that CancelableClickListener mode 0 runs on a tap.
                    MainDelayedTask nextEvent = new MainDelayedTask(main, 0);
                    handler.postDelayed(nextEvent, 3L * main.delay);
                    main.eventText.setOnClickListener(new CancelableClickListener(main, handler, nextEvent, 0));
                } else {
                    ++main.eventStep;
                    main.runRandomEvents();
                }
                break;
            }
            case 1: {
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.panelA.setVisibility(View.VISIBLE);
                this.panelB.setVisibility(View.VISIBLE);
                this.panelC.setVisibility(View.GONE);
                this.messageView.setText(2131624038);
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 2: {
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.panelA.setVisibility(View.VISIBLE);
                this.panelB.setVisibility(View.VISIBLE);
                this.panelC.setVisibility(View.GONE);
                this.messageView.setText(2131624038);
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 3: {
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.panelA.setVisibility(View.VISIBLE);
                this.panelB.setVisibility(View.VISIBLE);
                this.panelC.setVisibility(View.GONE);
                this.messageView.setText(2131624038);
                ++main.eventStep;
                main.runRandomEvents();
                break;
            }
            case 4: {
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.panelA.setVisibility(View.VISIBLE);
                this.panelB.setVisibility(View.VISIBLE);
                this.panelC.setVisibility(View.GONE);
                this.messageView.setText(2131624038);
                // No runRandomEvents call follows here, so the event chain does not move on from
                // this click.
                GlobalVars.battleResult = 1;
                break;
            }
            case 5: {
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                // Only panelC stays visible here; modes 0 to 4 and the default use the opposite
                // arrangement, with panelC hidden and the other two shown.
                this.panelA.setVisibility(View.GONE);
                this.panelB.setVisibility(View.GONE);
                this.panelC.setVisibility(View.VISIBLE);
                this.messageView.setText(2131624038);
                break;
            }
            case 6: {
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.panelA.setVisibility(View.VISIBLE);
                this.panelB.setVisibility(View.GONE);
                this.panelC.setVisibility(View.GONE);
                this.messageView.setText(2131624038);
                break;
            }
            default: {
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }

                this.panelA.setVisibility(View.VISIBLE);
                this.panelB.setVisibility(View.VISIBLE);
                this.panelC.setVisibility(View.GONE);
                this.messageView.setText(2131624038);
            }
        }

    }
}
