/*
 * Robolectric tests of the Battle activity. Each test sets the static GlobalVars before building
 * Battle, records every change of the message line together with the enemy count at that moment,
 * and advances the main looper in 25 ms slices until an expected message or finish appears.
 * Assertions read views, public Battle fields, pixels of the drawn ship slots and the GlobalVars
 * handed back to Main. Results depend on random rolls, so tests pick inputs that force an outcome
 * or loop until it happens, with generous limits on simulated time.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Battle screen, opened as Main opens it (GlobalVars), played through its buttons while the
 * main looper runs its delayed steps. Outcomes are steered by fleet size, guns, damage and year.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest {
    /**
     * Exact strings that Battle writes to its message line. The assertions compare whole texts, so
     * any wording change in the app must be made here too.
     */
    private static final String PROMPT = "Taipan, what shall we do??";
    private static final String CANT = "Can't lose 'em!!";
    private static final String FIRING = "They're firing on us, Taipan!";
    private static final String WHAT = "What shall I throw overboard, Taipan?";
    private static final String HOPE = "Let's hope we lose 'em, Taipan!";
    private static final String NOTHING = "Theres Nothing there, Taipan!";

    /** Every text of the message line, and the enemy count at the moment it was written. */
    private final List<String> said = new ArrayList<>();
    /**
     * Parallel to said: index i holds enemyCount as it was when said[i] was written.
     */
    private final List<Integer> countThen = new ArrayList<>();
    /**
     * The battle under test. watch replaces it, and listeners attached to earlier battles then
     * stop recording.
     */
    private Battle battle;

    @Before
    public void setUp() {
        // GlobalVars is static, so every setting is reset here whatever an earlier test left
        // behind.
        GlobalVars.sound = false;
        GlobalVars.keySound = false;
        GlobalVars.battleSound = false;
        GlobalVars.gameSpeed = false;
        GlobalVars.cargo = false;
        GlobalVars.gameLevel = 2;   // level 2: the first order is carried out at once
        GlobalVars.battleResult = 0;
    }

    /** GlobalVars as MainDelayedTask(3) (fleet 1) or pirateFleetEncounter (fleet 2) leave them. */
    private Battle open(int ships, int fleet, int guns, int damage, int shipSize, int year, int... hold) {
        // hold needs at least four values, one per cargo slot, or hold[3] throws. fleet becomes
        // battleType (1 or 2 here), and battleResult starts at 1. The activity is then created and
        // resumed by setup() and passed to watch.
        GlobalVars.guns = guns;
        GlobalVars.damage = damage;
        GlobalVars.shipSize = shipSize;
        GlobalVars.year = year;
        GlobalVars.hold1 = hold[0];
        GlobalVars.hold2 = hold[1];
        GlobalVars.hold3 = hold[2];
        GlobalVars.hold4 = hold[3];
        GlobalVars.pirateCount = ships;
        GlobalVars.battleType = fleet;
        GlobalVars.gameActive = false;
        GlobalVars.battleResult = 1;
        return watch(Robolectric.buildActivity(Battle.class).setup().get());
    }

    /**
     * Clears both logs and hooks a TextWatcher on tv_main_p2. afterTextChanged fires on every
     * setText, including an empty one, which is why empty entries appear in said.
     */
    private Battle watch(Battle b) {
        battle = b;
        said.clear();
        countThen.clear();
        ((TextView) b.findViewById(R.id.tv_main_p2)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int c, int d) {}
            @Override public void onTextChanged(CharSequence s, int a, int c, int d) {}
            @Override public void afterTextChanged(Editable s) {
                if (battle != b) return;                            // an earlier try's battle still runs
                said.add(s.toString());
                // enemyCount is read from the same Battle at the moment of the change, so tests
                // can compare the count before and after a message.
                countThen.add(b.enemyCount);
            }
        });
        return b;
    }

    /**
     * Advances the main looper's clock in 25 ms steps, running whatever runnables fall due, until
     * done holds or maxMs of simulated time has passed; no real time is spent waiting. For
     * example, maxMs 2000 allows at most 80 steps. The final check is returned so the caller can
     * either assert on it or simply carry on.
     */
    private boolean runUntil(BooleanSupplier done, long maxMs) {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return done.getAsBoolean();
    }

    /**
     * Counting occurrences lets a test wait for the next repeat of a message. On timeout the test
     * fails and prints the whole log.
     */
    private void waitFor(String text, int times, long maxMs) {
        assertTrue("never said " + times + "x: " + text + " " + said,
                runUntil(() -> said.stream().filter(text::equals).count() >= times, maxMs));
    }

    /**
     * Waits for one occurrence within 20 s of simulated time.
     */
    private void waitFor(String text) {
        waitFor(text, 1, 20000);
    }

    /**
     * Returns the index of the first logged text that matches the regex as a whole string, or -1
     * if none does.
     */
    private int first(String regex) {
        for (int i = 0; i < said.size(); i++) if (said.get(i).matches(regex)) return i;
        return -1;
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so a click on a button the
     * screen has hidden fails instead of silently working.
     */
    private void click(int id) {
        View v = battle.findViewById(id);
        assertTrue("not shown: " + v.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
    }

    private String text(int id) {
        return ((TextView) battle.findViewById(id)).getText().toString();
    }

    private int vis(int id) {
        return battle.findViewById(id).getVisibility();
    }

    private String last() {
        return said.get(said.size() - 1);
    }

    /** Green pixels of a slot's tile on the battle picture (a drawn ship is green on black). */
    private int green(int slot) {
        // Slots run from 1 to 10; index 0 is a null placeholder so that slot matches the array
        // index. Only pixels exactly equal to Color.GREEN in screenBitmap are counted.
        Battle b = battle;
        Rect r = new Rect[] {null, b.slotRect1, b.slotRect2, b.slotRect3, b.slotRect4, b.slotRect5,
                b.slotRect6, b.slotRect7, b.slotRect8, b.slotRect9, b.slotRect10}[slot];
        int n = 0;
        for (int y = r.top; y < r.bottom; y++)
            for (int x = r.left; x < r.right; x++) if (b.screenBitmap.getPixel(x, y) == Color.GREEN) n++;
        return n;
    }

    /** Each slot shows a ship exactly when it is live; returns the number of live slots. */
    private int shownShips() {
        // shipGrid[s][0] is the live flag of slot s; a mismatch with the drawing fails and names
        // the slot.
        int live = 0;
        for (int s = 1; s <= 10; s++) {
            assertEquals("slot " + s, battle.shipGrid[s][0], green(s) > 0);
            if (battle.shipGrid[s][0]) live++;
        }
        return live;
    }

    // ---- opening ------------------------------------------------------------------------------

    @Test
    public void openingDrawsTheFleetShowsCountAndGunsThenAsksForOrders() throws Exception {
        // Twelve ships, five guns, an undamaged hull, hold size 60, year 1860 and ten units of the
        // first cargo.
        open(12, 1, 5, 0, 60, 1860, 10, 0, 0, 0);
        assertEquals("  12", text(R.id.tv_bcount));
        assertEquals("5 guns", text(R.id.tv_gcount));
        assertEquals(View.VISIBLE, vis(R.id.tv_budgecount));     // more than the ten slots
        assertEquals(View.VISIBLE, vis(R.id.rl_battleresult));
        assertEquals(View.GONE, vis(R.id.rl_pbattlebuttons));
        assertEquals(View.GONE, vis(R.id.rl_combatbuttons));
        waitFor(PROMPT, 1, 3000);
        // Damage 0 gives Perfect (100%), and an empty line is written between the status line and
        // the prompt.
        assertEquals(List.of("Current sea worthiness:   Perfect (100%)", "", PROMPT), said);
        assertEquals(10, shownShips());

        // Renders the whole window rather than screenBitmap, so the tenth slot must also be green
        // in the composed view. The PNG is saved to the temp directory for inspection.
        Bitmap shot = Screenshots.render(battle.getWindow().getDecorView());
        Screenshots.save(shot, new File(System.getProperty("java.io.tmpdir"), "battle-screen.png"));
        int shown = 0;
        for (int x = battle.slotRect10.left; x < battle.slotRect10.right; x++) if (shot.getPixel(x, battle.slotRect10.centerY()) == Color.GREEN) shown++;
        assertTrue(shown > 0);

        open(3, 2, 0, 0, 60, 1860, 0, 0, 0, 0);                     // Li Yuen's fleet of three
        assertEquals("   3", text(R.id.tv_bcount));
        assertEquals("0 guns", text(R.id.tv_gcount));
        assertEquals(View.GONE, vis(R.id.tv_budgecount));
        waitFor(PROMPT, 1, 3000);
        assertEquals(3, shownShips());
        // Besides the total, slot 3 itself must be live for this three-ship fleet.
        assertTrue(battle.shipGrid[3][0]);
    }

    // ---- fight --------------------------------------------------------------------------------

    @Test
    public void fightFiresOneShotPerGunAndReportsTheVolley() {
        // maxShots keeps the highest shotsFired seen while polling, and that peak must equal the
        // three guns.
        open(20, 2, 3, 0, 1000000, 1900, 0, 0, 0, 0);
        waitFor(PROMPT);
        click(R.id.cmd_tr0fight);
        assertEquals("Your orders are to:  Fight", text(R.id.tv_main_p5));
        int[] maxShots = {0};
        assertTrue(runUntil(() -> {
            maxShots[0] = Math.max(maxShots[0], battle.shotsFired);
            return first("(Sunk|Hit) .*") >= 0;
        }, 20000));
        assertEquals(3, maxShots[0]);
        int report = first("(Sunk|Hit) .*");
        assertEquals("We're firing on 'em, Taipan!", said.get(report - 1));
        assertEquals("Aye, we'll fight 'em, Taipan!", said.get(report - 2));
        int hitSlots = 0;
        // Columns 1 to 11 of shipGrid hold hit marks. A slot counts once if any of its marks is
        // set, so three shots mark between one and three slots.
        for (int s = 1; s <= 10; s++) for (int o = 1; o <= 11; o++) if (battle.shipGrid[s][o]) { hitSlots++; break; }
        assertTrue(hitSlots >= 1 && hitSlots <= 3);                 // hull marks on the ships hit
        int sunk = 20 - battle.enemyCount;
        // For example, if 2 of 20 ships sink, enemyCount is 18 and the report reads Sunk 2 of the
        // buggers; the counter is then a single space followed by 18. With none sunk, the counter
        // keeps its two-space form.
        assertEquals(sunk == 0 ? "Hit 'em, but didn't sink 'em, Taipan!" : "Sunk " + sunk + " of the buggers, Taipan!",
                said.get(report));
        assertEquals(sunk == 0 ? "  20" : " " + battle.enemyCount, text(R.id.tv_bcount));
    }

    @Test
    public void eachShipKeepsItsStrengthInItsOwnSlot() {
        // Slot 1 is emptied by hand before fireVolley is called directly. The empty slot must read
        // strength 0 and each live slot a positive strength, so strengths must stay with their
        // slots and not shift when a ship goes.
        open(3, 2, 1, 0, 1000000, 1900, 0, 0, 0, 0);
        waitFor(PROMPT);
        battle.shipGrid[1][0] = false;                              // slot 1 sunk: ships in slots 2 and 3
        battle.enemyCount = 2;
        battle.fireVolley();
        assertEquals(0, battle.shipHealth[1]);
        for (int s = 2; s <= 3; s++) if (battle.shipGrid[s][0]) assertTrue(battle.shipHealth[s] > 0);
    }

    @Test
    public void sinkingTheLastShipWinsAndHandsBackToMain() {
        // One ship against ten guns. The win must hand back battleResult 2, guns and damage
        // unchanged, and gameActive true.
        open(1, 1, 10, 7, 60, 1860, 10, 20, 30, 40);
        waitFor(PROMPT);
        click(R.id.cmd_tr0fight);
        assertTrue(runUntil(battle::isFinishing, 30000));
        int sunk = said.indexOf("Sunk 1 of the buggers, Taipan!");
        assertTrue(sunk > 0);
        assertEquals("We got 'em all, Taipan!", said.get(sunk + 1));
        assertEquals(" 0", text(R.id.tv_bcount));
        assertEquals(0, shownShips());                              // slot 1 blanked
        assertNotNull(((ImageView) battle.findViewById(R.id.shooter_top)).getDrawable());   // the sinking ship
        assertEquals(2, GlobalVars.battleResult);
        assertEquals(10, GlobalVars.guns);
        assertEquals(7, GlobalVars.damage);
        assertTrue(GlobalVars.gameActive);
    }

    @Test
    public void afterAVolleySomeOfTheRestRunAway() {
        // Five ships and one gun. before is the count logged with the run-away message, and the
        // drop by one and the redrawn slots are checked against it.
        open(5, 2, 1, 0, 1000000, 1900, 0, 0, 0, 0);
        waitFor(PROMPT);
        click(R.id.cmd_tr0fight);       // the order stands, so every turn fires again
        assertTrue(said.toString(), runUntil(() -> first("\\d+ ran away, Taipan!!") >= 0, 300000));
        int i = first("\\d+ ran away, Taipan!!");
        int before = countThen.get(i);
        assertEquals("1 ran away, Taipan!!", said.get(i));          // under six ships: one runs
        assertEquals(before - 1, battle.enemyCount);
        assertEquals(" " + battle.enemyCount, text(R.id.tv_bcount));
        assertEquals(battle.enemyCount, shownShips());
        // The enemy must fire again afterwards, so the target is one more FIRING than had appeared
        // before the run-away message.
        waitFor(FIRING, (int) said.subList(0, i).stream().filter(FIRING::equals).count() + 1, 5000);
    }

    // ---- orders -------------------------------------------------------------------------------

    @Test
    public void onLevelOneTheEnemyFiresBeforeTheFirstOrderGivenEarly() {
        // The order is given before the prompt. It shows at once, but nothing is said until the
        // enemy fires, and the prompt never appears because an order is already set.
        GlobalVars.gameLevel = 1;
        open(2, 2, 0, 0, 1000, 1860, 0, 0, 0, 0);
        click(R.id.cmd_tr0fight);                                   // before the prompt
        assertEquals("Your orders are to:  Fight", text(R.id.tv_main_p5));
        assertTrue(said.isEmpty());
        waitFor(FIRING);
        waitFor("We have no guns, Taipan!!");
        assertTrue(said.indexOf(FIRING) < said.indexOf("Aye, we'll fight 'em, Taipan!"));
        assertFalse(said.contains(PROMPT));
    }

    @Test
    public void ordersChangedMidBattleTakeEffectNextTurn() {
        open(100, 2, 1, 0, 1000000, 1900, 0, 0, 0, 0);
        waitFor(PROMPT);
        click(R.id.cmd_tr0fight);
        waitFor("We're firing on 'em, Taipan!");
        click(R.id.cmd_tr0run);
        assertEquals("Your orders are to:", text(R.id.tv_main_p5));
        assertEquals(400, battle.stepDelay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Your orders are to:  Run", text(R.id.tv_main_p5));
        waitFor("Aye, we'll run, Taipan!");
        // The fight acknowledgement must appear exactly once, which shows that Run replaced Fight
        // rather than running alongside it.
        assertEquals(1, said.stream().filter("Aye, we'll fight 'em, Taipan!"::equals).count());
        click(R.id.cmd_tr0throw);
        assertEquals("Your orders are to:  Throw cargo", text(R.id.tv_main_p5));
        waitFor(WHAT);
    }

    // ---- run ----------------------------------------------------------------------------------

    @Test
    public void runCantLoseThemFirstThenGetsAway() {
        open(1, 2, 2, 5, 1000, 1860, 0, 0, 0, 0);                   // hull 0.5%: no gun is lost
        waitFor(PROMPT);
        click(R.id.cmd_tr0run);
        assertEquals("Your orders are to:  Run", text(R.id.tv_main_p5));
        waitFor(CANT);                                              // the first roll cannot beat one ship
        assertEquals("Aye, we'll run, Taipan!", said.get(said.indexOf(CANT) - 1));
        waitFor(FIRING);
        // Escaping is a random roll, so up to 300 s of simulated time is allowed.
        assertTrue(runUntil(() -> said.contains("We got away from 'em, Taipan!!"), 300000));
        assertEquals(1, GlobalVars.battleResult);                       // leaves 2 s later
        assertFalse(battle.isFinishing());
        // Battle must leave within 2.1 s of the escape message, handing back battleResult 4 with
        // guns and damage as they were.
        assertTrue(runUntil(battle::isFinishing, 2100));
        assertEquals(4, GlobalVars.battleResult);
        assertEquals(2, GlobalVars.guns);
        assertEquals(5, GlobalVars.damage);
        assertTrue(GlobalVars.gameActive);
    }

    @Test
    public void whenWeCantLoseThemWeMayEscapeFromSome() {
        String some = "But we escaped from \\d+ of 'em, Taipan!";
        int i = -1, before = 9, n = 0;
        // Repeats with a fresh nine-ship battle, at most 40 times, until one run lets at least two
        // ships escape. Each open replaces battle, and watch ignores texts from earlier battles
        // that are still posting.
        for (int tries = 0; tries < 40 && n < 2; tries++) {        // two or more of nine get away
            open(9, 2, 0, 0, 1000, 1860, 0, 0, 0, 0);
            waitFor(PROMPT);
            click(R.id.cmd_tr0run);
            runUntil(() -> first(some) >= 0 || battle.isFinishing(), 60000);
            i = first(some);
            // Strips every non-digit, so But we escaped from 3 of 'em gives 3.
            if (i >= 0) n = Integer.parseInt(said.get(i).replaceAll("\\D", ""));
        }
        assertTrue(said.toString(), n >= 2);
        assertEquals(before, (int) countThen.get(i));
        // At most half of the ships present may slip away; with 9 ships, integer division gives a
        // limit of 4.
        assertTrue(n <= before / 2);
        assertEquals(before - n, battle.enemyCount);
        // For example, 3 escaping from 9 leaves 6, and the counter shows four spaces followed by
        // 6.
        assertEquals("    " + (before - n), text(R.id.tv_bcount));
        assertEquals(View.GONE, vis(R.id.tv_budgecount));
        assertEquals(battle.enemyCount, shownShips());              // one ship drawn for each left
        assertEquals(CANT, said.get(i - 1));
        // The battle goes on: another FIRING message must follow within 3 s.
        waitFor(FIRING, (int) said.stream().filter(FIRING::equals).count() + 1, 3000);
    }

    // ---- throw cargo --------------------------------------------------------------------------

    @Test
    public void throwATypedAmountOrAllOfOneGoodThenTryToGetAway() {
        GlobalVars.cargo = true;                                    // the alternate name of cargo 4
        open(100, 2, 0, 0, 1000, 1860, 10, 20, 30, 40);
        waitFor(PROMPT);
        click(R.id.cmd_tr0throw);
        waitFor(WHAT);
        assertEquals(View.GONE, vis(R.id.rl_battleresult));
        assertEquals(View.VISIBLE, vis(R.id.rl_pbattlebuttons));
        assertEquals("You have the following on board, Taipan:", text(R.id.cargo_title));
        assertEquals(List.of("10", "20", "30", "40"), List.of(text(R.id.cargo1_text), text(R.id.cargo2_text),
                text(R.id.cargo3_text), text(R.id.cargo4_text)));
        assertEquals("Tea", text(R.id.cargo4_button));
        assertEquals("Tea", text(R.id.cargo4_label));
        assertEquals(View.GONE, vis(R.id.cancel_button));

        // Choosing a cargo switches to the numeric keypad and asks How much.
        click(R.id.cargo2_button);
        assertEquals("How much, Taipan:", last());
        assertEquals(View.GONE, vis(R.id.cargo_buttons));
        click(R.id.but_1);
        click(R.id.but_5);
        click(R.id.but_0);
        assertEquals("150", text(R.id.bankEditText));
        // but_clear removes the last digit, so 150 becomes 15; but_del then confirms the amount.
        click(R.id.but_clear);
        assertEquals("15", text(R.id.bankEditText));
        click(R.id.but_del);
        assertEquals(HOPE, last());
        // 20 minus 15 leaves 5 in the second hold, and the other holds are unchanged.
        assertEquals(List.of(10, 5, 30, 40), List.of(GlobalVars.hold1, GlobalVars.hold2,
                GlobalVars.hold3, GlobalVars.hold4));
        assertEquals(View.VISIBLE, vis(R.id.rl_battleresult));
        assertEquals(View.GONE, vis(R.id.rl_pbattlebuttons));
        assertEquals(View.GONE, vis(R.id.rl_combatbuttons));
        assertEquals(2, battle.scoreBonus);                         // a typed amount gives no bonus
        waitFor(CANT);

        waitFor(WHAT, 2, 20000);                                    // the order stands: next turn
        assertEquals("5", text(R.id.cargo2_text));
        click(R.id.cargo3_button);
        click(R.id.cmd_trErepair);                                  // all of it
        assertEquals(0, GlobalVars.hold3);
        // Throwing all 30 units of cargo 3 adds 30 / 10 + 2 = 5 to the earlier 2, giving 7.
        assertEquals(2 + 30 / 10 + 2, battle.scoreBonus);
        waitFor(CANT, 2, 5000);
    }

    @Test
    public void throwRulesTooMuchNoneNothingThereAndEverything() {
        // Cargo 3 is empty here, so one good has nothing to throw.
        open(100, 2, 0, 0, 1000, 1860, 10, 20, 0, 40);
        waitFor(PROMPT);
        click(R.id.cmd_tr0throw);
        waitFor(WHAT);
        click(R.id.cargo1_button);
        click(R.id.but_9);
        click(R.id.but_9);
        // 99 is asked for against 10 on board, and hold1 ends at 0.
        click(R.id.but_del);                                        // more than there is: all of it
        assertEquals(0, GlobalVars.hold1);
        waitFor(WHAT, 2, 20000);
        click(R.id.cargo4_button);
        click(R.id.cmd_trEgun);                                     // none, but still try to run
        assertEquals(HOPE, last());
        assertEquals(40, GlobalVars.hold4);
        waitFor(CANT, 2, 5000);

        waitFor(WHAT, 3, 20000);
        click(R.id.cargo3_button);                                  // an empty good
        // An empty good is refused with NOTHING and the battle view returns, yet the turn still
        // goes on to the escape attempt that produces the third CANT.
        assertEquals(NOTHING, last());
        assertEquals(View.GONE, vis(R.id.rl_pbattlebuttons));
        assertEquals(View.VISIBLE, vis(R.id.rl_battleresult));
        assertEquals(View.GONE, vis(R.id.rl_combatbuttons));
        int bonus = battle.scoreBonus;
        waitFor(CANT, 3, 5000);

        waitFor(WHAT, 4, 20000);
        click(R.id.all_button);                                     // everything overboard
        assertEquals(HOPE, last());
        assertEquals(List.of(0, 0, 0, 0), List.of(GlobalVars.hold1, GlobalVars.hold2,
                GlobalVars.hold3, GlobalVars.hold4));
        // Everything left is 20 + 40 = 60 units, so the bonus grows by 60 / 10 + 3 = 9.
        assertEquals(bonus + 60 / 10 + 3, battle.scoreBonus);
        waitFor(WHAT, 5, 20000);
        click(R.id.all_button);                                     // nothing left
        assertEquals(NOTHING, last());
    }

    // ---- enemy fire ---------------------------------------------------------------------------

    @Test
    public void enemyFireFlashesAndDamagesTheHull() {
        ShadowChoreographer.setPaused(true);                        // the flash then runs on the test's clock
        open(10, 2, 0, 0, 100, 1870, 0, 0, 0, 0);
        waitFor(PROMPT);
        click(R.id.cmd_tr0fight);
        waitFor("We have no guns, Taipan!!");
        waitFor(FIRING);
        // The alert flash must appear within 2 s and carry an animation, and the message line is
        // blank while it shows.
        assertTrue(runUntil(() -> vis(R.id.alert_box) == View.VISIBLE, 2000));
        assertNotNull(battle.findViewById(R.id.alert_box).getAnimation());
        assertEquals("", last());
        waitFor("We've been hit, Taipan!!");
        assertEquals(View.GONE, vis(R.id.alert_box));
        // Damage is still 0 when the hit message appears; the new value is in place by the time
        // the next status line is written.
        assertEquals(0, battle.damage);
        assertTrue(runUntil(() -> last().startsWith("Current sea worthiness"), 2000));
        int hull = battle.damage;                            // 0..81 + 10 ships / 2
        assertTrue("hull " + hull, hull >= 5 && hull <= 86);
        String[] labels = {"Critical", "Poor", "Fair", "Good", "Prime", "Perfect"};
        // The label index is (100 - hull) / 20. For example, hull 30 gives 70 / 20 = 3, so the
        // line reads Good (70%).
        assertEquals("Current sea worthiness:   " + labels[(100 - hull) / 20] + " (" + (100 - hull) + "%)", last());
    }

    @Test
    public void aHitOnABadlyDamagedShipTakesAGun() {
        // Starts with damage 85 and three guns. The hit must cost one gun and raise damage to 86,
        // which shows as 100 - 86 = 14%, index 0, Critical.
        open(2, 2, 3, 85, 100, 1860, 0, 0, 0, 0);
        waitFor(PROMPT);
        click(R.id.cmd_tr0run);
        waitFor("The buggers hit a gun, Taipan!!");
        assertEquals("2 guns", text(R.id.tv_gcount));
        assertEquals(2, GlobalVars.guns);
        assertEquals(86, battle.damage);
        waitFor("Current sea worthiness:   Critical (14%)", 1, 2000);
    }

    @Test
    public void noSeaworthinessLeftSinksUsAndHandsBack() {
        open(2, 2, 0, 100, 100, 1860, 0, 0, 0, 0);
        waitFor(PROMPT);
        click(R.id.cmd_tr0run);
        assertTrue(runUntil(battle::isFinishing, 20000));
        // The 0% status is the second-to-last message, so one more line follows it before Battle
        // finishes with battleResult 5 and gameActive false.
        assertEquals("Current sea worthiness:   Critical (0%)", said.get(said.size() - 2));
        assertEquals(5, GlobalVars.battleResult);
        assertFalse(GlobalVars.gameActive);
        assertEquals(0, GlobalVars.guns);
        assertEquals(100, GlobalVars.shipSize);
        assertEquals(101, GlobalVars.damage);                    // 100 + the one ship of two
    }

    @Test
    public void anotherFleetDrivesHostileShipsOff() {
        open(1, 1, 0, 3, 100, 1860, 0, 0, 0, 0);                    // one ship in 1860 does no harm
        waitFor(PROMPT);
        click(R.id.cmd_tr0fight);                                   // no guns: they fire every turn
        // The rescue is random, so up to 1500 s of simulated time is allowed. It must end with
        // battleResult 3, gameActive true and damage still 3.
        assertTrue(runUntil(battle::isFinishing, 1500000));
        assertEquals(3, GlobalVars.battleResult);
        assertTrue(GlobalVars.gameActive);
        assertEquals(3, GlobalVars.damage);
        assertEquals(0, GlobalVars.guns);
        assertEquals("We've been hit, Taipan!!", last());
    }

    @Test
    public void backIsIgnored() {
        open(3, 1, 2, 0, 60, 1860, 0, 0, 0, 0);
        // Back during the opening must neither finish Battle nor stop the prompt from coming.
        battle.onBackPressed();
        assertFalse(battle.isFinishing());
        waitFor(PROMPT);
    }

    // ---- hand-over to Main --------------------------------------------------------------------

    @Test
    public void mainOpensBattleForLiYuensFleetAndReportsTheBooty() {
        // Starts a real game on Main and sets guns and the first hold to known values, so the
        // hand-back can be checked later.
        ActivityController<Main> mc = GameRun.newGame("Jardine", 2);
        Main main = mc.get();
        ShadowLooper.idleMainLooper();
        main.guns = 60;
        main.holdSpace[1] = 7;
        // what MainDelayedTask(3) copies before its draw
        GlobalVars.guns = main.guns;
        GlobalVars.damage = main.damage;
        GlobalVars.shipSize = main.shipHold;
        GlobalVars.year = main.year;
        GlobalVars.battleType = 1;
        GlobalVars.hold1 = main.holdSpace[1];
        GlobalVars.hold2 = main.holdSpace[2];
        GlobalVars.hold3 = main.holdSpace[3];
        GlobalVars.hold4 = main.holdSpace[4];
        // Must switch battleType to 2 and set battleResult 1 before Battle opens.
        main.pirateFleetEncounter();
        assertEquals(2, GlobalVars.battleType);
        assertEquals(1, GlobalVars.battleResult);
        int ships = GlobalVars.pirateCount;
        // Three times main.delay of simulated time lets Main's posted steps start Battle, which
        // GameRun.next then picks up for watch to hook.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3L * main.delay));
        watch(GameRun.next(main, Battle.class).get());
        // Main is paused and stopped as it would be behind Battle. It is restarted once Battle
        // finishes, so that it reads battleResult 2.
        mc.pause().stop();
        assertEquals((ships < 10 ? "   " : "  ") + ships, text(R.id.tv_bcount));
        waitFor(PROMPT);
        click(R.id.cmd_tr0fight);
        assertTrue(runUntil(battle::isFinishing, 120000));
        assertEquals(2, GlobalVars.battleResult);
        long cash = main.cash;
        mc.restart().resume();
        String report = ((TextView) main.findViewById(R.id.eventText)).getText().toString();
        assertTrue(report, report.startsWith("We captured some booty\nIt's worth "));
        long booty = main.cash - cash;
        // The booty must lie between 250 and turns / 4 * 1000 * ships + 1249. For example, 8 turns
        // and 5 ships allow up to 11249.
        assertTrue("booty " + booty, booty >= 250 && booty <= main.turns / 4 * 1000L * ships + 1249);
        // Guns and cargo must come back unchanged, with the first hold still at 7.
        assertEquals(GlobalVars.guns, main.guns);
        assertEquals(7, main.holdSpace[1]);
    }
}
