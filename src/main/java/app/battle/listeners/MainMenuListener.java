/*
 * Applies a trade or a cargo move chosen on screen to Main's cash, holdSpace and warehouse arrays,
 * then redraws Main's displays. The constructor used fixes kind: the first overload gives 0, the
 * one taking label before the layouts gives 2, the last gives 4, and one takes kind directly.
 * Kinds 0 and 1 buy or sell a typed or maximal amount. Kinds 2 and 3 move a typed or full amount
 * between hold and warehouse. Any other kind only restores the layouts and calls autoMoveCargo.
 * The typed amount passes through main.pendingAmount, which kind 0 clears after a completed trade.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

import tasks.DelayedRunnable;

public final class MainMenuListener implements View.OnClickListener {
    /**
     * Set only by the constructors; any value other than 0 to 3 takes the default branch.
     */
    public final int kind;

    /**
     * Set to a string resource after each completed action, or to a "You have only" message when a
     * move asks for too much.
     */
    public final TextView label;

    public final Main main;

    public final RelativeLayout firstLayout;

    /**
     * Index into price, holdSpace and warehouse for the cargo acted on.
     */
    public final int position;

    public final RelativeLayout secondLayout;

    public final RelativeLayout thirdLayout;

    /**
     * For kinds 0 and 1, 1 means buy and 2 means sell. For kinds 2 and 3, 0 moves from holdSpace
     * to warehouse and any other value moves the other way.
     */
    public final int type;

    /**
     * Builds a kind 0 listener, which trades the amount typed in the amount view.
     */
    public MainMenuListener(Main main, int type, int position, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, TextView label) {
        this.kind = 0;
        this.main = main;
        this.type = type;
        this.position = position;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Buy or sell the entered amount.
                Main main = this.main;
                TextView amountView = (TextView) main.findViewById(2131230787);
                // The click sound needs both soundEnabled and keySoundEnabled. The error sound below
                // needs only soundEnabled.
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                try {
                    // Empty or non-numeric text throws NumberFormatException. In that case
                    // pendingAmount keeps its earlier value, which this branch resets to 0 after
                    // each completed trade.
                    main.pendingAmount = Integer.parseInt(amountView.getText().toString());
                } catch (NumberFormatException e) {
                    // Keep the previous amount.
                }
                int type = this.type;
                int position = this.position;
                // A buy is refused when the amount exceeds cash divided by the unit price; a sell
                // is refused when it exceeds what holdSpace holds. With cash 1000 and price 300,
                // buying 4 is refused and 3 passes. Selling 10 with 8 in the hold is refused.
                if (type == 1 && main.pendingAmount > main.cash / main.price[position]
                        || type == 2 && main.pendingAmount > main.holdSpace[position]) {
                    if (main.soundEnabled) {
                        main.soundPool.play(main.soundIds[3], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    // A refusal plays soundIds[3] and reopens cargoDialog with the same position
                    // and type, leaving cash and cargo untouched.
                    main.cargoDialog(position, type);
                } else {
                    if (type == 1) {
                        long cash = main.cash;
                        long amount = main.pendingAmount;
                        // The cost is amount times price, truncated by the int cast before it is
                        // subtracted. Buying 3 at 300 drops cash from 1000 to 100 and raises
                        // holdSpace by 3.
                        main.cash = cash - (int) (amount * main.price[position]);
                        main.holdSpace[position] += (int) amount;
                    }
                    if (type == 2) {
                        long cash = main.cash;
                        long amount = main.pendingAmount;
                        // A sell adds the truncated proceeds and removes the units from the hold.
                        main.cash = cash + (int) (amount * main.price[position]);
                        main.holdSpace[position] -= (int) amount;
                    }
                    amountView.setText("");
                    // Clearing both the view and pendingAmount makes a later blank entry reuse 0
                    // rather than this trade's amount.
                    main.pendingAmount = 0L;
                    this.firstLayout.setVisibility(View.VISIBLE);
                    this.secondLayout.setVisibility(View.GONE);
                    this.thirdLayout.setVisibility(View.GONE);
                    this.label.setText(2131624038);
                    main.refreshCashDisplay();
                    main.refreshHoldDisplay();
                }
                return;
            }
            // Kind 1 never refuses, so it resets the layouts before computing anything.
            case 1: {
                // Buy as much as the cash allows, or sell everything.
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                this.firstLayout.setVisibility(View.VISIBLE);
                this.secondLayout.setVisibility(View.GONE);
                this.thirdLayout.setVisibility(View.GONE);
                int position = this.position;
                int type = this.type;
                if (type == 1) {
                    long cash = main.cash;
                    float price = main.price[position];
                    // The quantity is cash divided by price, cut to a whole number. Cash 1000 at
                    // price 300 buys 3, costing 900 and leaving 100.
                    int quantity = (int) (cash / price);
                    main.cash = cash - (int) (quantity * price);
                    // The cost is recomputed from the truncated quantity, and this clamp keeps
                    // cash from ending below 0.
                    if (main.cash < 0L) {
                        main.cash = 0L;
                    }
                    main.holdSpace[position] += quantity;
                }
                if (type == 2) {
                    long cash = main.cash;
                    int[] holdCounts = main.holdSpace;
                    // Selling all adds the truncated value of every unit in the slot, then zeroes
                    // the slot; 8 units at 300 add 2400.
                    main.cash = cash + (int) (holdCounts[position] * main.price[position]);
                    holdCounts[position] = 0;
                }
                this.label.setText(2131624038);
                main.refreshCashDisplay();
                main.refreshHoldDisplay();
                return;
            }
            case 2: {
                // Move the entered amount between hold and warehouse.
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                TextView amountView = (TextView) main.findViewById(2131230787);
                try {
                    main.pendingAmount = Integer.parseInt(amountView.getText().toString());
                } catch (NumberFormatException e) {
                    // Keep the previous amount.
                }
                View firstLayout = this.firstLayout;
                TextView label = this.label;
                int type = this.type;
                int position = this.position;
                // The request is checked only against its source: holdSpace for type 0, warehouse
                // for type 1. A refusal plays soundIds[1], puts "You have only N" in label, hides
                // firstLayout and posts a DelayedRunnable with code 28 on this listener.
                if (type == 0 && main.pendingAmount > main.holdSpace[position]
                        || type == 1 && main.pendingAmount > main.warehouse[position]) {
                    if (main.soundEnabled) {
                        main.soundPool.play(main.soundIds[1], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    if (type == 0) {
                        label.setText("You have only " + main.holdSpace[position] + ", Taipan.");
                    }
                    if (type == 1) {
                        label.setText("You have only " + main.warehouse[position] + ", Taipan.");
                    }
                    firstLayout.setVisibility(View.GONE);
                    // The message stays up for main.delay milliseconds before the
                    // DelayedRunnable runs.
                    new Handler().postDelayed(new DelayedRunnable(this, 28), main.delay);
                } else {
                    int[] warehouse = main.warehouse;
                    // The warehouse holds at most 10000 units over slots 1 to 4, and freeSpace is
                    // what remains; with 9800 stored it is 200.
                    int freeSpace = 10000 - (warehouse[1] + warehouse[2] + warehouse[3] + warehouse[4]);
                    if (type == 0) {
                        int[] holdCounts = main.holdSpace;
                        // A move into the warehouse is capped at freeSpace. Asking for 500 with
                        // 200 free moves 200 and leaves the other 300 in the hold.
                        if (main.pendingAmount > freeSpace) {
                            warehouse[position] += freeSpace;
                            holdCounts[position] -= freeSpace;
                        } else {
                            int stored = warehouse[position];
                            long amount = main.pendingAmount;
                            warehouse[position] = stored + (int) amount;
                            holdCounts[position] -= (int) amount;
                        }
                    } else {
                        // The amount leaves warehouse[position] and is added to
                        // holdSpace[position] in full.
                        int stored = warehouse[position];
                        long amount = main.pendingAmount;
                        warehouse[position] = stored - (int) amount;
                        main.holdSpace[position] += (int) amount;
                    }
                    // After a successful move, the second and third layouts show and firstLayout
                    // hides. Holdings and warehouse use are redrawn before autoMoveCargo gets
                    // position and then type.
                    this.secondLayout.setVisibility(View.VISIBLE);
                    firstLayout.setVisibility(View.GONE);
                    this.thirdLayout.setVisibility(View.VISIBLE);
                    label.setText(2131624038);
                    main.refreshHoldDisplay();
                    main.wareUsedDisplay();
                    main.autoMoveCargo(position, type);
                }
                return;
            }
            // Kind 3 needs no typed amount. Type 0 moves the whole hold slot, capped by freeSpace;
            // any other type empties the warehouse slot into the hold.
            case 3: {
                // Move everything between hold and warehouse.
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                View firstLayout = this.firstLayout;
                firstLayout.setVisibility(View.VISIBLE);
                View secondLayout = this.secondLayout;
                secondLayout.setVisibility(View.VISIBLE);
                View thirdLayout = this.thirdLayout;
                thirdLayout.setVisibility(View.GONE);
                int[] warehouse = main.warehouse;
                int freeSpace = 10000 - (warehouse[1] + warehouse[2] + warehouse[3] + warehouse[4]);
                int type = this.type;
                int position = this.position;
                if (type == 0) {
                    int[] holdCounts = main.holdSpace;
                    int held = holdCounts[position];
                    // With 600 in the hold and 200 free, 200 move and 400 stay; with 150 in the
                    // hold, all 150 move and the slot becomes 0.
                    if (held > freeSpace) {
                        warehouse[position] += freeSpace;
                        holdCounts[position] -= freeSpace;
                    } else {
                        warehouse[position] += held;
                        holdCounts[position] = 0;
                    }
                } else {
                    main.holdSpace[position] += warehouse[position];
                    warehouse[position] = 0;
                }
                firstLayout.setVisibility(View.VISIBLE);
                secondLayout.setVisibility(View.VISIBLE);
                thirdLayout.setVisibility(View.GONE);
                this.label.setText(2131624038);
                main.refreshHoldDisplay();
                main.wareUsedDisplay();
                main.autoMoveCargo(position, type);
                return;
            }
            // Kind 4 and any unlisted kind change no amounts. They show the first two layouts,
            // hide the third, reset label and pass type and then position to autoMoveCargo.
            default: {
                Main main = this.main;
                if (main.soundEnabled && main.keySoundEnabled) {
                    main.soundPool.play(main.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                this.firstLayout.setVisibility(View.VISIBLE);
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.GONE);
                this.label.setText(2131624038);
                main.autoMoveCargo(this.type, this.position);
                return;
            }
        }
    }

    /**
     * Builds a kind 2 listener; it differs from the first constructor only in taking label before
     * the layouts.
     */
    public MainMenuListener(Main main, int type, int position, TextView label, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout) {
        this.kind = 2;
        this.main = main;
        this.type = type;
        this.position = position;
        this.label = label;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    /**
     * Takes kind directly, the only way to build kinds 1 and 3 here.
     */
    public MainMenuListener(Main main, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, int type, int position, TextView label, int kind) {
        this.kind = kind;
        this.main = main;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.type = type;
        this.position = position;
        this.label = label;
    }

    /**
     * Builds a kind 4 listener, which takes the default branch.
     */
    public MainMenuListener(Main main, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, TextView label, int type, int position) {
        this.kind = 4;
        this.main = main;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.label = label;
        this.type = type;
        this.position = position;
    }
}
