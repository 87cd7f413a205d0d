/*
 * Runs one step of the battle sequence, chosen by `action`. Each step either posts another
 * `BattleStepRunnable` with a new action code through a `Handler` (after `stepDelay` or
 * `defaultDelay`), or hands control to a `Battle` method such as `enemyFire`, `fireVolley`,
 * `awaitOrders`, `onEscaped`, `cantEscape`, `onAllSunk` or `updateSeaworthiness`. `HitRunnable`
 * and `ShotRunnable` post some of these steps in turn. All shared state lives in `Battle` fields
 * (`currentOrder`, `scoreBonus`, `enemyCount`, `damage`, `shipGrid`, …) and in `GlobalVars`. The
 * steps that end the battle store a code in `GlobalVars.battleResult` and finish the activity
 * without a transition animation.
 */
package app.battle.listeners;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.R;
import tasks.DelayedRunnable;
import util.MessageFormatter;

/**
 * Delayed battle logic
 */
public final class BattleStepRunnable implements Runnable {
    // Data members
    public final Battle battle;
    /**
     * Step code read by `run()`. Codes 1, 2 and 15 run the same escape roll, and any code not
     * listed falls to the default branch.
     */
    public final int action;

    // Constructor
    public BattleStepRunnable(Battle battle, int action) {
        this.action = action;
        this.battle = battle;
    }

    @Override
    public final void run() {
        Battle battle = this.battle;
        // `new Handler()` binds to the looper of the calling thread, so every step posted here
        // runs on that same thread, one after another.
        Handler handler = new Handler();
        switch (action) {
            case 0: {
                // ************************ Carry out the chosen orders ************************
                int order = battle.currentOrder;
                // Fighting resets the run odds: `scoreBonus` becomes 3 and `runAttempts` becomes
                // 1, then step 9 opens fire after `stepDelay`.
                if (order == 1) {
                    if (!battle.ordersChanged) {
                        if (order != -1) {
                            battle.scoreBonus = 3;
                            battle.runAttempts = 1;
                            battle.statusText.setText("Aye, we'll fight 'em, Taipan!");
                            handler.postDelayed(new BattleStepRunnable(battle, 9), battle.stepDelay);
                        }
                    } else {
                        // When the orders were changed mid-turn, this branch only clears the flag
                        // and lets the enemy fire; the new order is carried out on a later turn.
                        battle.ordersChanged = false;
                        battle.enemyFire();
                    }
                }
                if (battle.currentOrder == 2) {
                    if (!battle.ordersChanged) {
                        battle.statusText.setText("Aye, we'll run, Taipan!");
                        // Each run adds the current attempt count before bumping it. Example:
                        // after a fight sets 3 and 1, the first run gives `scoreBonus` 4 (attempts
                        // 2) and a second run gives 6 (attempts 3), which widens the escape roll
                        // in step 2.
                        battle.scoreBonus += battle.runAttempts++;
                        handler.postDelayed(new BattleStepRunnable(battle, 2), battle.stepDelay);
                    } else {
                        battle.ordersChanged = false;
                        battle.enemyFire();
                    }
                }
                if (battle.currentOrder == 3) {
                    if (!battle.ordersChanged) {
                        // Throwing cargo swaps the result panel for the cargo picker and waits on
                        // its buttons; no further step is posted from here.
                        battle.statusText.setText("What shall I throw overboard, Taipan?");
                        ((RelativeLayout) battle.findViewById(R.id.rl_battleresult)).setVisibility(View.GONE);
                        ((RelativeLayout) battle.findViewById(R.id.rl_pbattlebuttons)).setVisibility(View.VISIBLE);
                        ((TextView) battle.findViewById(R.id.cargo_title)).setText("You have the following on board, Taipan:");
                        TextView cargo4Text = (TextView) battle.findViewById(R.id.cargo4_text);
                        TextView cargo3Text = (TextView) battle.findViewById(R.id.cargo3_text);
                        TextView cargo2Text = (TextView) battle.findViewById(R.id.cargo2_text);
                        TextView cargo1Text = (TextView) battle.findViewById(R.id.cargo1_text);
                        // `savedStats` entries 1 to 4 hold the four cargo amounts shown; entry 0
                        // is not read here.
                        int[] cargo = battle.savedStats;
                        cargo1Text.setText("" + cargo[1]);
                        cargo2Text.setText("" + cargo[2]);
                        cargo3Text.setText("" + cargo[3]);
                        cargo4Text.setText("" + cargo[4]);
                        // ************************ Show the cargo choices
                        RelativeLayout cargoPanel = (RelativeLayout) battle.findViewById(R.id.cargo_buttons);
                        cargoPanel.setVisibility(View.VISIBLE);
                        Button cargo1Button = (Button) battle.findViewById(R.id.cargo1_button);
                        Button cargo2Button = (Button) battle.findViewById(R.id.cargo2_button);
                        Button cargo3Button = (Button) battle.findViewById(R.id.cargo3_button);
                        Button cargo4Button = (Button) battle.findViewById(R.id.cargo4_button);
                        Button allButton = (Button) battle.findViewById(R.id.all_button);
                        allButton.setText("All");
                        // With `altCargoNames` set, the fourth button and its label both take the
                        // `tea` string resource.
                        if (battle.altCargoNames) {
                            cargo4Button.setText(R.string.tea);
                            ((TextView) battle.findViewById(R.id.cargo4_label)).setText(R.string.tea);
                        }
                        RelativeLayout amountPanel = (RelativeLayout) battle.findViewById(R.id.rl_combatbuttons);
                        ((Button) battle.findViewById(R.id.cancel_button)).setVisibility(View.GONE);
                        // Button indexes 0 to 3 map to savedStats[1] to [4] inside
                        // ThrowCargoClickListener.
                        cargo1Button.setOnClickListener(new ThrowCargoClickListener(battle, cargoPanel, amountPanel, 0));
                        cargo2Button.setOnClickListener(new ThrowCargoClickListener(battle, cargoPanel, amountPanel, 1));
                        cargo3Button.setOnClickListener(new ThrowCargoClickListener(battle, cargoPanel, amountPanel, 2));
                        cargo4Button.setOnClickListener(new ThrowCargoClickListener(battle, cargoPanel, amountPanel, 3));
                        // The All button goes to `MenuClickListener2` with code 7 and gets only
                        // the cargo panel, not the amount panel.
                        allButton.setOnClickListener(new MenuClickListener2(battle, cargoPanel, 7));
                    } else {
                        battle.ordersChanged = false;
                        battle.enemyFire();
                    }
                }
                break;
            }
            // `scoreBonus` bounds the roll, and the roll must beat `enemyCount`. Example: a
            // `scoreBonus` of 4 against 3 ships escapes only when the roll exceeds 3. Otherwise
            // `cantEscape` takes over.
            case 2:
            // ************************ Enemy can outrun us? ************************
            // ************************	 or fire on us 	******************************
                if (Battle.randomBelow(battle.scoreBonus) > battle.enemyCount) {
                    // ************************ We escaped from 'em ************************
                    battle.onEscaped();
                } else {
                    battle.cantEscape();
                }
                break;
                case 1:
                    // ************************ Enemy can outrun us? ************************
                    // ************************	 or fire on us 	******************************
                    if (Battle.randomBelow(battle.scoreBonus) > battle.enemyCount) {
                        // ************************ We escaped from 'em ************************
                        battle.onEscaped();
                    } else {
                        battle.cantEscape();
                    }
                    break;
                case 3:
                    // ************************ Leave the battle ************************
                    GlobalVars.battleResult = 4;
                    battle.finish();
                    // Passing 0 for both animations turns off the activity transition, so the
                    // battle screen closes at once.
                    battle.overridePendingTransition(0, 0);
                    break;
                case 4:
                    // ************************ Some of 'em may escape ************************
                    int escaped = battle.randomBelow(5);
                    if (battle.enemyCount > 2 && escaped == 0) {
                        // At most about half the fleet can escape here. Example: with 12 ships the
                        // count is `randomBelow(6) + 1`.
                        escaped = battle.randomBelow(battle.enemyCount / 2) + 1;

                        String uText = MessageFormatter.format(escaped, "But we escaped from ", " of 'em, Taipan!");
                        battle.statusText.setText(uText);
                        TextView sText = (TextView) battle.findViewById(R.id.tv_bcount);

                        int remainder = battle.enemyCount - escaped;
                        String remainderStr = " " + remainder;
                        // The padding width is picked from the count before the escape, not from
                        // `remainder`: one space at 100 or more, two below 100, four below 10.
                        if (battle.enemyCount < 100) {
                            remainderStr = "  " + remainder;
                        }
                        if (battle.enemyCount < 10) {
                            remainderStr = "    " + remainder;
                        }

                        sText.setText(remainderStr);
                        // ************************ See if we need to remove ships ************************
                        if (battle.enemyCount - escaped < 10) {
                            TextView m = (TextView) battle.findViewById(R.id.tv_budgecount);
                            m.setVisibility(View.GONE);
                            int escapeRange = escaped;
                            // Example: 12 enemies with 4 escaping leaves 8. Since 12 > 10,
                            // escapeRange = 10 - 8 = 2 slots cleared.
                            if (battle.enemyCount > 10) {
                                escapeRange = 10 - (battle.enemyCount - escaped);
                            }
                            // ********************** Hide the 'escaped' enemies
                            int i = 10;
                            // Scans from slot 10 downward and clears the highest occupied slots
                            // first, until `escapeRange` ships are gone.
                            while (escapeRange > 0) {
                                if (battle.shipGrid[i][0]) {
                                    escapeRange--;
                                    battle.shipGrid[i][0] = false;
                                    // Index 0 is `null` so that slot numbers 1 to 10 index
                                    // `slotRects` directly.
                                    Rect[] slotRects = {null, battle.slotRect1, battle.slotRect2, battle.slotRect3, battle.slotRect4,
                                            battle.slotRect5, battle.slotRect6, battle.slotRect7, battle.slotRect8, battle.slotRect9, battle.slotRect10};
                                    // Painting `cannonBitmap` over the slot rectangle erases the
                                    // ship on the shared screen bitmap. The `ImageView` is then
                                    // handed the bitmap again to show the change.
                                    battle.screenCanvas.drawBitmap(battle.cannonBitmap, null, slotRects[i], null);
                                    battle.screenView.setImageBitmap(battle.screenBitmap);
                                }
                                i--;
                            }
                        }
                        // The count is lowered only after the redraw, because the slot arithmetic
                        // above reads the old `enemyCount`.
                        battle.enemyCount -= escaped;
                        // Step 8 lets the remaining ships fire after the status message has been
                        // shown for `stepDelay`.
                        handler.postDelayed(new BattleStepRunnable(battle, 8), battle.stepDelay);
                    } else {
                        battle.enemyFire();
                    }
                    break;
                case 5:
                    // ************************ We've been hit! ************************
                    // ************************ Clear the "firing..." status
                    battle.statusText.setText("");
                    // ************************ Show the ship damage flash
                    RelativeLayout imageFade = (RelativeLayout) battle.findViewById(R.id.alert_box);
                    imageFade.setVisibility(View.VISIBLE);
                    Animation alertAnim = AnimationUtils.loadAnimation(battle, R.anim.hit_fade);
                    imageFade.startAnimation(alertAnim);
                    // ************************ 30% chance of 2 flashes
                    int flashChance = battle.randomBelow(10) + 1;
                    // Timing: with one flash, cleanup (`HitRunnable` mode 1) runs at 200 ms. With
                    // two flashes, the second flash plays at 200 ms and cleanup moves to 400 ms.
                    int flashCx = 200;
                    if (flashChance > 7) {       // second flash
                        handler.postDelayed(new HitRunnable(battle, imageFade, 0), flashCx);
                        flashCx = 400;
                    }
                    handler.postDelayed(new HitRunnable(battle, imageFade, 1), flashCx);
                    break;
                case 6:
                    // ************************ Did they hit one of our ships? ************************
                    int enemyHits = battle.randomBelow(110);
                    // ** Convert current damage to a percentage
                    float seaworthiness = ((float) battle.damage / battle.shipSize) * 100;
                    // ** Roll 0-109
		            // ** Less than percent of damage = hit
                    if (battle.gunCount > 0 && (enemyHits < (int) seaworthiness || (int) seaworthiness > 80)) {       //Above 80% a gun is always hit
                        // ********************** DAMN, we hit a gun!
                        TextView dText = (TextView) battle.findViewById(R.id.tv_main_p2);
                        String gMsg = "The buggers hit a gun, Taipan!!";
                        dText.setText(gMsg);
                        if (battle.soundEnabled) {
                            if (battle.altSoundSet) {
                                battle.soundPool.play(battle.myButtonSounds[6], 1, 1, 0, 0, 1);
                            } else {
                                battle.soundPool.play(battle.myButtonSounds[2], 1, 1, 0, 0, 1);
                            }
                        }
                        // `GlobalVars.guns` is kept in step with the battle's own count so the
                        // loss persists after the battle.
                        battle.gunCount--;
                        GlobalVars.guns = battle.gunCount;
                        // A gun hit still adds 1 to damage. Step 7 then refreshes the
                        // seaworthiness display.
                        battle.damage++;
                        // ********************** Update the gun counter
                        TextView tGunText = (TextView) battle.findViewById(R.id.tv_gcount);
                        tGunText.setText(battle.gunCount + " guns");
                        // The gun-hit message stays up for `defaultDelay` before step 7 redraws
                        // seaworthiness.
                        handler.postDelayed(new BattleStepRunnable(battle, 7), battle.defaultDelay);
                    } else {
                        // ********************** DAMN, we hit the ship!
                        int tempDamage;
                        int tempEnemies = battle.enemyCount;
                        // Enemy numbers above 15 count as 15 for damage, and difficulty 2 scales
                        // damage by 1.5 instead of 2.
                        if (tempEnemies > 15) {
                            tempEnemies = 15;
                        }
                        float difficultyFactor = battle.gameDifficulty == 2 ? 1.5f : battle.gameDifficulty;
                        // Example: in year 1861 with 10 ships on difficulty 1, the result is 2 ×
                        // 0.5 × 10 × 1 = 10. Years at or before 1859 give 0, which is raised to 1.
                        tempDamage = (int) ((battle.currentYear - 1859) * 0.5f * tempEnemies * difficultyFactor);
                        if (tempDamage < 1) {
                            tempDamage = 1;
                        }
                        // ********************** 0 to 'damage' points damage
                        int hullDamage = battle.randomBelow(tempDamage);
                        // Half the capped fleet size is added as a floor. In the example above,
                        // `hullDamage` is `randomBelow(10) + 5`.
                        hullDamage = hullDamage + (tempEnemies / 2);
                        battle.damage += hullDamage;
                        int criticalHit = battle.randomBelow(20);               // 5% chance
                        // Only on difficulty 1, a roll of zero out of 20 copies damage and guns to
                        // `GlobalVars`. It then posts the delayed task with code 18 in place of
                        // the seaworthiness update.
                        if (battle.gameDifficulty == 1 && criticalHit == 0) {
                            GlobalVars.damage = battle.damage;
                            GlobalVars.guns = battle.gunCount;
                            Runnable doYouRunnable = new DelayedRunnable(this, 18);
                            handler.postDelayed(doYouRunnable, battle.defaultDelay);
                        } else {
                            battle.updateSeaworthiness();
                        }
                    }
                    break;
                case 7:
                    battle.updateSeaworthiness();
                    break;
                case 8: {
                    battle.enemyFire();
                    break;
                }
                case 9: {
                    // Step 9 carries out a fight order. Without guns, the enemy gets its turn
                    // through step 10 after `stepDelay`.
                    if (battle.gunCount == 0) {
                        battle.statusText.setText("We have no guns, Taipan!!");
                        handler.postDelayed(new BattleStepRunnable(battle, 10), battle.stepDelay);
                    } else {    // Open fire!
                        battle.statusText.setText("We're firing on 'em, Taipan!");
                        // `sunkCount` is zeroed before each volley so it counts only this volley's
                        // sinkings, which step 16 increments.
                        battle.sunkCount = 0;    //reset volley
                        battle.fireVolley();
                    }
                    break;
                }
                case 10:
                    battle.enemyFire();
                    break;
                case 11: {
                    battle.fireVolley();
                    break;
                }
                case 12:
                    // These three tests are not exclusive in form, but at most one matches a given
                    // count. Zero ends the battle, one or two ships just fire, and more than two
                    // first try an escape roll.
                    if (battle.enemyCount == 0) {       // sunk all
                        battle.onAllSunk();
                    }
                    if (battle.enemyCount == 1 || battle.enemyCount == 2) {
                        // One or two ships left, shoot 'em
                        battle.enemyFire();
                    }
                    // ************* See if any of the Wo Hop To's ship have escaped
                    if (battle.enemyCount > 2) {
                        // The roll is bounded by GlobalVars.pirateCount and must beat enemyCount *
                        // 0.6 / gameDifficulty. Example: 10 enemies on difficulty 1 need a roll
                        // above 6.
                        double escapeChance = battle.randomBelow(GlobalVars.pirateCount);
                        if (escapeChance > battle.enemyCount * 0.6 / battle.gameDifficulty) {
                            // Yes, see how many did
                            int ranAway = battle.enemyCount / 3 / battle.gameDifficulty;
                            if (ranAway < 1) {
                                ranAway = 1;
                            }
                            ranAway = battle.randomBelow(ranAway) + 1;
                            String sMsg = ranAway + " ran away, Taipan!!";
                            battle.statusText.setText(sMsg);
                            if (battle.soundEnabled) {
                                if (battle.altSoundSet) {
                                    battle.soundPool.play(battle.myButtonSounds[11], 1, 1, 0, 0, 1);
                                } else {
                                    battle.soundPool.play(battle.myButtonSounds[0], 1, 1, 0, 0, 1);
                                }
                            }
                            // ************* Update status
                            TextView sText = (TextView) battle.findViewById(R.id.tv_bcount);
                            sText.setText(" " + (battle.enemyCount - ranAway));
                            // ********************** See if we need to remove ships ************************
                            int initialCount = 0;
                            // Counts the ships actually drawn in slots 1 to 10, which can be fewer
                            // than `enemyCount` when more than 10 remain.
                            for (int i = 1; i < 11; i++) {
                                if (battle.shipGrid[i][0]) {
                                    initialCount++;
                                }
                            }
                            if (initialCount > battle.enemyCount - ranAway) {
                                TextView m = (TextView) battle.findViewById(R.id.tv_budgecount);
                                m.setVisibility(View.GONE);
                                Rect[] slotRects = {null, battle.slotRect1, battle.slotRect2, battle.slotRect3, battle.slotRect4,
                                        battle.slotRect5, battle.slotRect6, battle.slotRect7, battle.slotRect8, battle.slotRect9, battle.slotRect10};
                                // Only the surplus of drawn ships over the new count is cleared.
                                // Example: 10 drawn and 8 remaining clears 2, taken from slot 10
                                // downward.
                                int escapeRange = initialCount - (battle.enemyCount - ranAway);
                                int i = 10;
                                while (escapeRange > 0) {
                                    if (battle.shipGrid[i][0]) {
                                        escapeRange--;
                                        battle.shipGrid[i][0] = false;
                                        battle.screenCanvas.drawBitmap(battle.cannonBitmap, null, slotRects[i], null);
                                        battle.screenView.setImageBitmap(battle.screenBitmap);
                                    }
                                    i--;
                                }
                            }
                            battle.enemyCount -= ranAway;
                            handler.postDelayed(new BattleStepRunnable(battle, 13), battle.stepDelay);
                            // Returns early so the enemy does not also fire in this step; step 13
                            // gives them their shot after the message.
                            return;
                        }
                        // ** No, see if they shoot us
                        battle.enemyFire();
                    }
                    break;
                case 13: {
                    // After a flight, the survivors fire if any remain, and the battle ends in
                    // victory once none are left.
                    if (battle.enemyCount > 0) {
                        battle.enemyFire();
                    }
                    if (battle.enemyCount == 0) { // If no one left
                        battle.onAllSunk();
                    }
                    break;
                }
                case 14:
                    // ************************ Leave the battle ************************
                    GlobalVars.battleResult = 2;
                    battle.finish();
                    battle.overridePendingTransition(0, 0);
                    break;
                case 15:
                    // ************************ Enemy can outrun us? ************************
                    // ************************	 or fire on us 	******************************
                    if (Battle.randomBelow(battle.scoreBonus) > battle.enemyCount) {
                        // ************************ We escaped from 'em ************************
                        battle.onEscaped();
                    } else {
                        battle.cantEscape();
                    }
                    break;
                case 16:
                    // ********************** Just sunk another enemy!
                    battle.enemyCount -= 1;
                    battle.sunkCount++;
                    TextView sunkText = (TextView) battle.findViewById(R.id.tv_bcount);
                    sunkText.setText(" " + battle.enemyCount);
                    battle.fireVolley();
                    break;
                case 17:
                    battle.updateSeaworthiness();
                    break;
                case 18:
                    // Clears the status line only; no further step is posted.
                    battle.statusText.setText("");
                    break;
                default:
                    // A nonzero scoreBonus goes back to awaiting orders. Only zero stores the
                    // results and leaves with battleResult 5.
                    if (battle.scoreBonus != 0) {
                        battle.awaitOrders();
                        return;
                    }
                    // ************************ Store the results and leave the battle
                    GlobalVars.gameActive = false;
                    GlobalVars.guns = battle.gunCount;
                    GlobalVars.shipSize = battle.shipSize;
                    // GlobalVars.damage receives the battle's damage here, as in step 6's critical hit.
                    GlobalVars.damage = battle.damage;
                    GlobalVars.battleResult = 5;
                    battle.finish();
                    battle.overridePendingTransition(0, 0);

                    break;
        }
    }
}
