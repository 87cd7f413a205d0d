/*
 * Lets a tap run a scheduled step at once instead of waiting for its delayed Runnable. Each mode
 * checks one of Main's flags (eventPending, encounterPending or pirateEventActive). Only while
 * that flag is false does it remove the pending runnable from the handler, perform the step itself
 * and set the flag to true, so later taps do nothing until other code clears it. Several modes
 * share the same step but guard it with different flags. Callers such as MainDelayedTask and
 * EventChoiceListener clear the flag, post a runnable and attach this listener with the matching
 * mode.
 */
package app.battle.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.Main;

public final class CancelableClickListener implements View.OnClickListener {
    /**
     * handler and runnable must be the same pair passed to postDelayed, or removeCallbacks leaves
     * the timed step queued and it runs as well as the tap's step.
     */
    public final Handler handler;
    public final Runnable runnable;
    public final Main main;
    public final int mode;

    public CancelableClickListener(Main main, Handler handler, Runnable runnable, int mode) {
        this.mode = mode;
        this.main = main;
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Main main = this.main;
                if (!main.eventPending) {
                    // Removing the callback before acting keeps the timed step from running a
                    // second time after this tap has already performed it.
                    this.handler.removeCallbacks(this.runnable);
                    ++main.eventStep;
                    main.runRandomEvents();
                    main.eventPending = true;
                }
                break;
            }
            case 1: {
                Main main = this.main;
                if (!main.eventPending) {
                    this.handler.removeCallbacks(this.runnable);
                    Intent intent = new Intent();
                    // Same Battle launch as MainDelayedTask mode 4, with both transition
                    // animations set to none.
                    intent.setClass(main, Battle.class);
                    main.startActivity(intent);
                    main.overridePendingTransition(0, 0);
                    main.eventPending = true;
                }
                break;
            }
            case 2: {
                Main main = this.main;
                if (!main.encounterPending) {
                    this.handler.removeCallbacks(this.runnable);
                    // Same choice as MainDelayedTask mode 5: pirateGoodJoss when iStep is above 0,
                    // otherwise pirateFleetEncounter.
                    if (main.iStep > 0) {
                        main.pirateGoodJoss();
                    } else {
                        main.pirateFleetEncounter();
                    }

                    main.encounterPending = true;
                }
                break;
            }
            case 3: {
                Main main = this.main;
                // Starts Battle exactly like mode 1 but is guarded by pirateEventActive instead of
                // eventPending.
                if (!main.pirateEventActive) {
                    this.handler.removeCallbacks(this.runnable);
                    Intent intent = new Intent();
                    intent.setClass(main, Battle.class);
                    main.startActivity(intent);
                    main.overridePendingTransition(0, 0);
                    main.pirateEventActive = true;
                }
                break;
            }
            case 4: {
                Main main = this.main;
                if (!main.eventPending) {
                    this.handler.removeCallbacks(this.runnable);
                    // Shows the arrival directly, matching what MainDelayedTask mode 9 does on its
                    // timer.
                    main.showArrival();
                    main.eventPending = true;
                }
                break;
            }
            case 5: {
                Main main = this.main;
                if (!main.eventPending) {
                    this.handler.removeCallbacks(this.runnable);
                    ++main.eventStep;
                    main.runRandomEvents();
                    main.eventPending = true;
                }
                break;
            }
            case 6: {
                Main main = this.main;
                // Advances the event chain like mode 0, but the guard and the flag set afterwards
                // are pirateEventActive.
                if (!main.pirateEventActive) {
                    this.handler.removeCallbacks(this.runnable);
                    ++main.eventStep;
                    main.runRandomEvents();
                    main.pirateEventActive = true;
                }
                break;
            }
            case 7: {
                Main main = this.main;
                // Advances the event chain like mode 0, but the guard and the flag set afterwards
                // are encounterPending.
                if (!main.encounterPending) {
                    this.handler.removeCallbacks(this.runnable);
                    ++main.eventStep;
                    main.runRandomEvents();
                    main.encounterPending = true;
                }
                break;
            }
            case 8: {
                Main main = this.main;
                if (!main.eventPending) {
                    this.handler.removeCallbacks(this.runnable);
                    ++main.eventStep;
                    main.runRandomEvents();
                    main.eventPending = true;
                }
                break;
            }
            default: {
                Main main = this.main;
                if (!main.eventPending) {
                    this.handler.removeCallbacks(this.runnable);
                    ++main.eventStep;
                    main.runRandomEvents();
                    main.eventPending = true;
                }
            }
        }

    }
}
