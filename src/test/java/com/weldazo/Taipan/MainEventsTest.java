/*
 * Exercises Main's arrival events, storms, sea encounters, returns from Battle and save/Continue
 * by driving a real Main under Robolectric. Each test starts a game through GameRun and sets
 * Main's fields directly. It then taps buttons or calls runRandomEvents, maybeStorm, showStorm or
 * showCaptainsReport, and idles the paused main looper one delay at a time so posted steps run.
 * Random outcomes are forced by repetition: helpers re-roll until the wanted branch comes up and
 * drop whatever a rejected roll posted, so stale callbacks never fire later. GlobalVars is static
 * and outlives each test, so its fields are reset before every one.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.battle.listeners.SkipClickListener;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/** Main's random events (runRandomEvents steps 0-11), storms, encounters, battle results and Continue. */
@RunWith(RobolectricTestRunner.class)
public class MainEventsTest {
    /**
     * Reaching this text marks an event chain as run through to the Wu question.
     */
    private static final String BUSINESS = "Do you have business with Elder Brother\nWu, the moneylender?";
    private static final String OFFER = "Do you want Elder Brother Wu to make up\nthe difference for you?";
    private static final String STORM = "Storm, Taipan!!";
    /**
     * Indexed by digit value: digit 0 maps to btn9 and digit d from 1 to 9 maps to the button one
     * below it, so typing 12 clicks btn0 then btn1.
     */
    private static final int[] KEYS = {R.id.btn9, R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3,
            R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};

    private ActivityController<Main> ctl;
    private Main main;

    @Before
    public void resetGlobals() {
        // Static state survives between tests in one run; battleResult is cleared so a leftover
        // outcome cannot be read as a fresh battle, and gameSpeed false keeps each delay at the
        // 1000 ms that after() counts.
        GlobalVars.gameActive = false;
        GlobalVars.battleResult = 0;
        GlobalVars.cargo = false;
        GlobalVars.gameSpeed = false;
        GlobalVars.sound = false;
    }

    // ---------------------------------------------------------------- helpers

    /** A new level-1 game in Hong Kong; the donation is asked (step 0). */
    private void start() {
        ctl = GameRun.newGame("Jardine", 1);
        main = ctl.get();
        // Runs what Main posted while starting, so the donation question is on screen.
        ShadowLooper.idleMainLooper();
    }

    /** A new game past the donation (declined): the Wu question of step 3 waits. */
    private void startQuiet() {
        start();
        click(R.id.btnNo);
        assertEquals(BUSINESS, msg());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String msg() {
        return text(R.id.eventText);
    }

    private void click(int id) {
        assertTrue(main.findViewById(id).performClick());
    }

    private void type(long n) {
        // Each character minus '0' is the index into KEYS; n must not be negative, since '-' would
        // give an index below zero.
        for (char c : String.valueOf(n).toCharArray()) click(KEYS[c - '0']);
    }

    /** Lets n delays (1000 ms each, normal speed) pass. */
    private static void after(int n) {
        // Idling advances the paused looper's clock and runs every message that falls due within
        // that time, in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * 1000L));
    }

    /** Throws away what a rejected roll posted, so it never runs. */
    private static void dropPosts() {
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    private static long number(String s, String regex) {
        // find is used, not matches, so a pattern may sit anywhere in s unless anchored; s doubles
        // as the failure message, so a miss shows the actual text.
        Matcher m = Pattern.compile(regex).matcher(s);
        assertTrue(s, m.find());
        return Long.parseLong(m.group(1));
    }

    private boolean visible(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Runs runRandomEvents from step until its roll stops there (the event shows). */
    private void eventAt(int step, Runnable setup, int tries) {
        // setup reruns before every try, so each roll starts from the same state even if the
        // previous try changed cash, location or holds.
        for (int i = 0; i < tries; i++) {
            setup.run();
            main.eventStep = step;
            main.runRandomEvents();
            // A roll that does not trigger the event moves eventStep on, while one that does
            // leaves it at step, waiting for input or its timer.
            if (main.eventStep == step) return;
            // The rejected roll may have posted later steps; resetting the whole main queue clears
            // every pending message, so none of them runs on the next idle.
            dropPosts();
        }
        fail("step " + step + " never came up");
    }

    /** Asks the donation again (step 0) until the amount is above min. */
    private long ask(long min) {
        // Up to 200 draws are made, and the first amount strictly above min is returned; with min
        // 400, an ask of exactly 400 is drawn again.
        for (int i = 0; i < 200; i++) {
            main.eventStep = 0;
            main.runRandomEvents();
            long a = number(msg(), "Li Yuen asks (\\d+) in donation");
            if (a > min) return a;
        }
        throw new AssertionError("no donation above " + min);
    }

    private SkipClickListener skip() {
        // The listener on the event text exposes its pending step, handler and task, which tell
        // which branch a roll took before its timer fires.
        return (SkipClickListener) shadowOf((View) main.findViewById(R.id.eventText)).getOnClickListener();
    }

    /** maybeStorm until a storm comes whose roll leads to the sinking check (r == 0) or not, as asked. */
    private void storm(boolean sinkCheck) {
        for (int i = 0; i < 9000; i++) {
            main.maybeStorm();
            if (msg().equals(STORM)) {
                SkipClickListener s = skip();
                // Step 0 marks the branch that goes on to the sinking check; a storm of the wrong
                // branch has its task removed, and a non-storm roll has all its posts dropped.
                if ((s.step == 0) == sinkCheck) return;
                s.handler.removeCallbacks(s.task);
            } else dropPosts();
        }
        fail("no storm");
    }

    /** After "We made it": re-rolls showStorm(0) until the course roll is (not) blown off. */
    private void course(boolean blown) {
        // Each pass cancels the pending task before re-rolling, so only the latest roll's timer
        // stays scheduled.
        for (int i = 0; i < 200 && (skip().step == 0) != blown; i++) {
            skip().handler.removeCallbacks(skip().task);
            main.showStorm(0);
        }
        // The loop may run out after 200 tries; this assertion then fails rather than letting the
        // test go on with the wrong branch.
        assertEquals(blown, skip().step == 0);
    }

    /** Sails to Shanghai (captain's report, then MainDelayedTask 3) until the message holds want. */
    private void sail(String want) {
        for (int i = 0; i < 500; i++) {
            // battleResult is cleared on each try so an earlier encounter's value cannot carry
            // over; destination 2 arrives as Shanghai, as piratesLetUsPass shows.
            GlobalVars.battleResult = 0;
            main.destination = 2;
            main.showCaptainsReport();
            // One delay lets the report give way to the encounter or storm message that is
            // checked.
            after(1);
            if (msg().contains(want)) return;
            dropPosts();
        }
        fail("never met: " + want);
    }

    private void assertStarted(Class<?> cls) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    /** Battle ends with result; Main comes back with guns 2, damage 12 and hold 5/6/7/8. */
    private void backFromBattle(int result) {
        // Stopping and restarting Main stands for leaving for Battle and coming back, and the
        // globals set in between are what the return path reads. Example: guns 2 and holds 5 + 6 +
        // 7 + 8 = 26 on a 60 hold leave 60 - 20 - 26 = 14 free.
        ctl.pause().stop();
        GlobalVars.battleResult = result;
        GlobalVars.guns = 2;
        GlobalVars.damage = 12;
        GlobalVars.hold1 = 5;
        GlobalVars.hold2 = 6;
        GlobalVars.hold3 = 7;
        GlobalVars.hold4 = 8;
        GlobalVars.pirateCount = 10;
        ctl.restart().start().resume();
    }

    // ---------------------------------------------------------------- step 0: Li Yuen's donation

    @Test
    public void donationPaidFromCash() {
        start();
        // Paying takes exactly the asked amount from cash, and iStep becomes 1, marking Li Yuen as
        // paid.
        long asked = number(msg(), "Li Yuen asks (\\d+) in donation");
        click(R.id.btnYes);
        assertEquals(400 - asked, main.cash);
        assertEquals(String.valueOf(400 - asked), text(R.id.cashAmt));
        assertEquals(1, main.iStep);
        assertEquals(BUSINESS, msg());
        main.iStep = 0;
        main.cash = 1; // an early turn with cash of one: Li Yuen asks nothing
        main.eventStep = 0;
        main.runRandomEvents();
        assertEquals(0, number(msg(), "Li Yuen asks (\\d+) in donation"));
    }

    @Test
    public void wuMakesUpTheShortfall() {
        start();
        main.turns = 13; // after the first year the demand can pass the cash
        main.wuVisited = true;
        // The amount drawn is above the 400 cash, so Yes cannot be paid in full.
        long asked = ask(400);
        click(R.id.btnYes);
        assertEquals("Taipan, you do not have enough cash!!\n", msg());
        // Three delays after the warning, Wu's offer replaces it.
        after(3);
        assertEquals(OFFER, msg());
        click(R.id.btnYes);
        assertEquals(0, main.cash);
        // Wu pays the difference and adds it to the debt: with an ask of 600, cash goes from 400
        // to 0 and debt from 5000 to 5200.
        assertEquals(5000 + asked - 400, main.debt);
        assertEquals(1, main.iStep);
        assertTrue(msg().startsWith("Elder Brother has given Li Yuen the\ndifference"));
        after(5);
        assertEquals(BUSINESS, msg());
    }

    @Test
    public void wuDeclinedLiYuenTakesTheCash() {
        start();
        main.turns = 13;
        ask(400);
        click(R.id.btnYes);
        after(3);
        click(R.id.btnNo);
        assertEquals("Very well. Elder Brother Wu will not pay\nLi Yuen the difference. I would be very\n"
                + "wary of pirates if I were you, Taipan.", msg());
        assertEquals(400, main.cash);
        // The cash is taken only once the refusal message's five delays have passed, and iStep
        // stays 0 because the donation was not fully paid.
        after(5);
        assertEquals(0, main.cash);
        assertEquals("0", text(R.id.cashAmt));
        assertEquals(5000, main.debt);
        assertEquals(0, main.iStep);
        assertEquals(BUSINESS, msg());
    }

    @Test
    public void donationRefusedTappedOrNotAsked() {
        start();
        click(R.id.btnNo); // refused: nothing paid, Li Yuen stays unpaid
        assertEquals(BUSINESS, msg());
        assertEquals(400, main.cash);
        assertEquals(0, main.iStep);
        // taps skip the waits; the tap on Wu's refusal moves on without taking the cash
        main.turns = 13;
        ask(400);
        click(R.id.btnYes);
        // Tapping the event text skips the not-enough-cash wait and brings up the offer at once.
        click(R.id.eventText);
        assertEquals(OFFER, msg());
        click(R.id.btnNo);
        click(R.id.eventText);
        assertEquals(BUSINESS, msg());
        // Wu's refusal was tapped through, so no cash is taken even after the five delays.
        after(5);
        assertEquals(400, main.cash);
        // level 2 starts with no cash and Li Yuen paid: no donation is asked
        ctl = GameRun.newGame("Jardine", 2);
        main = ctl.get();
        assertEquals(BUSINESS, msg());
    }

    // ---------------------------------------------------------------- step 1: repairs

    @Test
    public void repairsFixTheWholeShip() {
        start();
        // Damage 10 on a 50 hold reads as 20% in the quote.
        main.damage = 10;
        main.shipHold = 50;
        main.cash = 5000;
        click(R.id.btnNo);
        assertTrue(msg().startsWith("Taipan, McHenry from the Hong Kong Shipyards has arrived!"));
        click(R.id.btnYes);
        assertTrue(msg().startsWith("Och, 'tis a pity to be 20% damaged.\n"));
        // The whole-ship price read from the quote must equal the cash taken on confirm.
        long worth = number(msg(), "fix yer whole ship for (\\d+),");
        click(R.id.btnConfirm);
        assertEquals(0, main.damage);
        assertEquals(5000 - worth, main.cash);
        assertEquals("Perfect:100", text(R.id.shipCondition));
        assertEquals(BUSINESS, msg());
    }

    @Test
    public void repairsPartialRefusedAndDeclined() {
        start();
        main.damage = 10;
        main.shipHold = 50;
        click(R.id.btnNo);
        click(R.id.btnYes);
        String quote = msg();
        // The whole price is ten damage units plus 1, so unit = (price - 1) / 10; for example, a
        // price of 301 gives 30 per damage point.
        long unit = (number(quote, "fix yer whole ship for (\\d+),") - 1) / 10; // turns 1, hold 50: whole units
        for (int i = 0; i < 50 && unit == 25; i++) { // a surcharge of 0 would be drawn afresh on the retry
            main.eventStep = 1;
            main.runRandomEvents();
            click(R.id.btnYes);
            quote = msg();
            unit = (number(quote, "fix yer whole ship for (\\d+),") - 1) / 10;
        }
        // Cash is set to two units, so typing one more than that is refused, and the same quote
        // returns after one delay.
        main.cash = 2 * unit;
        type(2 * unit + 1); // more than the cash: refused, then the same quote again
        click(R.id.btnEnter);
        assertEquals("Taipan, you do not have enough cash!!", msg());
        after(1);
        assertEquals(quote, msg());
        // Paying 2 * unit repairs two points: damage goes from 10 to 8, and 8 / 50 = 16% leaves
        // the condition at 84.
        type(2 * unit); // two damage points' worth
        click(R.id.btnEnter);
        assertEquals(8, main.damage);
        assertEquals(0, main.cash);
        assertEquals("Prime:84", text(R.id.shipCondition));
        assertEquals(BUSINESS, msg());
        main.eventStep = 1;
        main.runRandomEvents();
        // Declining leaves the damage unchanged and moves on to the Wu question.
        click(R.id.btnNo); // no repairs
        assertEquals(8, main.damage);
        assertEquals(BUSINESS, msg());
    }

    // ---------------------------------------------------------------- step 2: Wu's escort

    @Test
    public void wuSendsBravesThenReminds() {
        start();
        // A debt of 10000 is enough for Wu to send his escort once the donation is declined.
        main.debt = 10000;
        click(R.id.btnNo);
        long braves = number(msg(), "Elder Brother Wu has sent (\\d+) braves\nto escort you to the Wu mansion, Taipan.");
        assertTrue(braves >= 50 && braves < 150);
        // Each of Wu's three messages stays for six delays, 18 in all before the Wu question.
        after(6);
        assertTrue(msg().startsWith("Elder Brother Wu reminds you of the\nConfucian ideal"));
        after(6);
        assertTrue(msg().startsWith("He is reminded of a fabled barbarian"));
        after(6);
        assertEquals(BUSINESS, msg());
    }

    @Test
    public void wuEscortTappedThroughComesOnce() {
        start();
        main.debt = 10000;
        click(R.id.btnNo);
        click(R.id.eventText);
        assertTrue(msg().startsWith("Elder Brother Wu reminds you"));
        click(R.id.eventText);
        assertTrue(msg().startsWith("He is reminded"));
        click(R.id.eventText);
        assertEquals(BUSINESS, msg());
        // Each tap cancelled a timer, so idling far past their times must not move the messages on
        // again.
        after(20); // the cancelled timers do not run again
        assertEquals(BUSINESS, msg());
        assertEquals(3, main.eventStep);
        // Wu's escort comes only once: running step 2 again with the same debt goes straight on to
        // step 3.
        main.eventStep = 2; // debt still 10000, but Wu came already
        main.runRandomEvents();
        assertEquals(3, main.eventStep);
    }

    // ---------------------------------------------------------------- steps 4, 5: ship and gun offers

    @Test
    public void shipUpgradeBought() {
        startQuiet();
        // Cash is reset to 5000 before each roll, so the offer can be afforded.
        eventAt(4, () -> main.cash = 5000, 400);
        long cost = number(msg(), "^Do you wish to trade in your fine ship for one with 50 more capacity by paying an additional (\\d+), Taipan\\?$");
        click(R.id.btnYes);
        // The hold grows from 60 to 110, and with no cargo or guns all 110 units show as free.
        assertEquals(110, main.shipHold);
        assertEquals(5000 - cost, main.cash);
        assertEquals("110", text(R.id.shipSpaceLeft));
    }

    @Test
    public void shipUpgradeDamagedOrDeclined() {
        startQuiet();
        // A ship with damage 30 gets the damaged-ship wording, and trading it in clears the
        // damage.
        eventAt(4, () -> { main.cash = 5000; main.damage = 30; }, 400);
        assertTrue(msg().startsWith("Do you wish to trade in your damaged ship"));
        click(R.id.btnYes);
        assertEquals(0, main.damage);
        assertEquals("Perfect:100", text(R.id.shipCondition));
        eventAt(4, () -> main.cash = 5000, 400);
        // Declining the second offer keeps the 110 hold from the first trade and the cash at 5000.
        click(R.id.btnNo);
        assertEquals(110, main.shipHold);
        assertEquals(5000, main.cash);
    }

    @Test
    public void gunBought() {
        startQuiet();
        eventAt(5, () -> main.cash = 5000, 400);
        long price = number(msg(), "^Do you wish to buy a ship's gun for (\\d+), Taipan\\?$");
        click(R.id.btnYes);
        assertEquals(1, main.guns);
        assertEquals(5000 - price, main.cash);
        assertEquals("1", text(R.id.shipGuns));
        // One gun takes 10 of the 60 hold units, leaving 50 free.
        assertEquals("50", text(R.id.shipSpaceLeft));
    }

    @Test
    public void gunRefusedWhenOverburdened() {
        startQuiet();
        // 55 units of the first good in a 60 hold leave too little room for a gun;
        // refreshHoldDisplay follows the direct array write so the display matches it.
        eventAt(5, () -> { main.cash = 5000; main.holdSpace[1] = 55; main.refreshHoldDisplay(); }, 400);
        click(R.id.btnYes);
        assertEquals("Your ship would be overburden, Taipan!", msg());
        assertEquals(0, main.guns);
        assertEquals(5000, main.cash);
        // After one delay the trading menu returns, and eventStep stays at 5.
        after(1);
        assertTrue(visible(R.id.keypad) && visible(R.id.menu_buttons));
        assertEquals(main.getString(R.string.str_opt), msg());
        assertEquals(5, main.eventStep); // the later steps are skipped for this arrival
    }

    // ---------------------------------------------------------------- steps 6-10

    @Test
    public void opiumSeizedAndFined() {
        startQuiet();
        // The seizure is sought away from Hong Kong with 10 opium aboard, all of it reset before
        // each try.
        eventAt(6, () -> { main.location = 2; main.iStep = 1; main.cash = 1800; main.holdSpace[4] = 10; }, 600);
        assertTrue(msg(), msg().matches("Bad joss!!\nThe local authorities have seized your\nOpium cargo and have fined you\n\\d+, Taipan!!"));
        long fine = number(msg(), "fined you\n(\\d+),");
        // 1800 / 1.8 = 1000, so a fine taken from 1800 cash must be under 1000.
        assertTrue(fine < 1000); // below cash / 1.8, and the fine shown is the one taken
        assertEquals(1800 - fine, main.cash);
        assertEquals(String.valueOf(1800 - fine), text(R.id.cashAmt));
        assertEquals(0, main.holdSpace[4]);
        assertEquals("0", text(R.id.hold4));
        after(3);
        assertTrue(main.eventStep > 6);
    }

    @Test
    public void noSeizureInHongKong() {
        startQuiet();
        // Over 150 rolls in Hong Kong, step 6 never holds and the opium stays at 10.
        for (int i = 0; i < 150; i++) {
            main.location = 1;
            main.holdSpace[4] = 10;
            main.eventStep = 6;
            main.runRandomEvents();
            assertNotEquals(6, main.eventStep);
            dropPosts();
        }
        assertEquals(10, main.holdSpace[4]);
    }

    @Test
    public void warehouseRobbed() {
        startQuiet();
        // Goods 1 to 3 hold 100 each and good 4 a single unit.
        eventAt(7, () -> { main.warehouse[1] = 100; main.warehouse[2] = 100; main.warehouse[3] = 100; main.warehouse[4] = 1; }, 1500);
        assertEquals("Messenger reports large theft\nfrom warehouse, Taiapn.", msg());
        for (int g = 1; g <= 3; g++) assertTrue(main.warehouse[g] <= 54); // randomint(100 / 1.8)
        assertEquals(1, main.warehouse[4]); // one unit is never taken
        assertEquals(String.valueOf(main.warehouse[1]), text(R.id.wareGUsed));
        int total = main.warehouse[1] + main.warehouse[2] + main.warehouse[3] + 1;
        // Used and free space follow the remaining counts; for example, 40 + 30 + 20 + 1 = 91 used
        // leaves 10000 - 91 = 9909 free.
        assertEquals(String.valueOf(total), text(R.id.wareTUsed));
        assertEquals(String.valueOf(10000 - total), text(R.id.wareAvail));
        after(3);
        assertTrue(main.eventStep > 7);
    }

    @Test
    public void liYuensLieutenant() {
        startQuiet();
        // The lieutenant is sought away from Hong Kong with Li Yuen unpaid.
        eventAt(8, () -> { main.location = 2; main.iStep = 0; }, 100);
        assertEquals("Li Yuen has sent a Lieutenant,\nTaipan. He says his admiral wishes\nto see you in Hong Kong, posthaste!\n", msg());
        after(3);
        assertTrue(main.eventStep > 8);
    }

    @Test
    public void lieutenantRulesAndLiYuenForgetting() {
        startQuiet();
        for (int i = 0; i < 120; i++) {
            main.location = i % 2 == 0 ? 1 : 2; // Hong Kong, or away with Li Yuen paid
            main.iStep = i % 2 == 0 ? 0 : 1;
            main.eventStep = 8;
            main.runRandomEvents();
            assertNotEquals(8, main.eventStep);
            dropPosts();
        }
        main.location = 1;
        main.iStep = 3; // paid long ago: on a 1-in-8 draw it wraps to 0
        // Up to 300 rolls run until iStep wraps, and each roll's posts are dropped.
        for (int i = 0; i < 300 && main.iStep != 0; i++) {
            main.eventStep = 8;
            main.runRandomEvents();
            dropPosts();
        }
        assertEquals(0, main.iStep);
        main.eventStep = 0;
        main.runRandomEvents();
        // With iStep back at 0, step 0 asks for a donation again.
        assertTrue(msg().startsWith("Li Yuen asks "));
    }

    @Test
    public void priceShock() {
        startQuiet();
        float[] before = main.price.clone();
        // The saved prices are copied back before each try, so the shock is measured against them.
        eventAt(9, () -> System.arraycopy(before, 0, main.price, 0, 5), 300);
        Matcher m = Pattern.compile("^Taipan!!  The price of (.+)\nhas (dropped|risen) to (\\d+)!!$").matcher(msg());
        assertTrue(msg(), m.find());
        // List positions match price's indices, from 1 General Cargo to 4 Opium; an unknown name
        // gives -1 and fails g > 0.
        int g = java.util.Arrays.asList("", "General Cargo", "Arms", "Silk", "Opium").indexOf(m.group(1));
        assertTrue(g > 0);
        assertEquals(Integer.parseInt(m.group(3)), (int) main.price[g]);
        // A drop divides the price by 5, so 160 becomes 32; a rise multiplies it by a whole factor
        // from 5 to 9.
        if (m.group(2).equals("dropped")) assertEquals(before[g] / 5, main.price[g], 0.001);
        else {
            float factor = main.price[g] / before[g];
            assertTrue(factor >= 5 && factor <= 9 && factor == Math.round(factor));
        }
        int[] shown = {0, R.id.priceprod1, R.id.priceprod2, R.id.priceprod3, R.id.priceprod4};
        // The on-screen price is compared only for goods 2 to 4.
        if (g > 1) assertEquals(m.group(3), text(shown[g]));
        after(3);
        assertEquals(main.getString(R.string.str_opt), msg());
        assertTrue(visible(R.id.keypad) && visible(R.id.menu_buttons));
    }

    @Test
    public void beatenUpAndRobbed() {
        startQuiet();
        eventAt(10, () -> main.cash = 100000, 500);
        long taken = number(msg(), "^Bad joss!!\nYou've been beaten up and\nrobbed of (\\d+) in cash, Taipan!!$");
        // With 100000 cash, the amount taken must stay below 100000 / 1.4, about 71428.
        assertTrue(taken < 100000 / 1.4);
        assertEquals(100000 - taken, main.cash);
        assertEquals(String.valueOf(100000 - taken), text(R.id.cashAmt));
        // The keypad is hidden while the robbery message shows and returns with the menu three
        // delays later.
        assertFalse(visible(R.id.keypad));
        after(3);
        assertEquals(main.getString(R.string.str_opt), msg());
        assertTrue(visible(R.id.keypad) && visible(R.id.menu_buttons) && !visible(R.id.yesnoButtons));
    }

    @Test
    public void noRobberyAt25000OrLess() {
        startQuiet();
        for (int i = 0; i < 100; i++) {
            main.cash = 25000;
            main.eventStep = 10;
            main.runRandomEvents();
            // At exactly 25000 every roll moves on to step 11 without robbing.
            assertEquals(11, main.eventStep);
        }
        assertEquals(25000, main.cash);
    }

    // ---------------------------------------------------------------- order of the events on arrival

    @Test
    public void eventOrderOnArrival() {
        startQuiet();
        main.damage = 10;
        main.debt = 10000;
        // An arrival at Hong Kong runs the events from step 0.
        main.showArrival(); // Hong Kong: from step 0
        assertEquals("Arriving at Hong Kong", msg());
        // One delay after the arrival text the month advances: turns goes from 1 to 2 and Jan
        // becomes Feb.
        after(1);
        assertEquals(2, main.turns);
        assertEquals("Feb", text(R.id.txtMonth));
        assertTrue(msg().startsWith("Li Yuen asks "));
        click(R.id.btnNo);
        assertTrue(msg().contains("McHenry"));
        click(R.id.btnNo);
        assertTrue(msg().contains(" braves\n"));
        // 18 delays cover Wu's three six-delay messages, and one more reaches the Wu question.
        after(19);
        assertEquals(BUSINESS, msg());
        main.location = 2; // elsewhere: from step 4, so none of the Hong Kong events
        main.showArrival();
        assertEquals("Arriving at Shanghai", msg());
        after(1);
        assertEquals(3, main.turns);
        assertTrue(main.eventStep >= 4);
        assertFalse(msg().startsWith("Li Yuen asks") || msg().contains("McHenry") || msg().equals(BUSINESS));
    }

    // ---------------------------------------------------------------- storm, blown off course, sinking

    @Test
    public void stormWeathered() {
        startQuiet();
        // Only a storm that skips the sinking check is kept.
        storm(false);
        after(3);
        assertEquals("Storm, Taipan!!\n\n     We made it!!\n\n", msg());
        // Not blown off course, so the voyage ends at the port it set out for, Hong Kong here.
        course(false);
        after(3);
        assertEquals("Arriving at Hong Kong", msg());
        after(1);
        assertEquals(2, main.turns);
    }

    @Test
    public void blownOffCourse() {
        startQuiet();
        storm(false);
        after(3);
        course(true);
        after(3);
        // replaceFirst returns the text unchanged when the pattern misses, so the inequality below
        // proves the blown-off message was shown.
        String port = msg().replaceFirst("^We've been blown off course\nto (.+)\\.$", "$1");
        assertNotEquals(msg(), port);
        // The new port is never Hong Kong, and its name must match Main.portNames at the new
        // location.
        assertNotEquals(1, main.location);
        assertEquals(Main.portNames[main.location], port);
        after(3);
        assertEquals("Arriving at " + port, msg());
        after(1);
        assertEquals(port, text(R.id.txtPrt));
    }

    @Test
    public void sinkingInTheStormEndsTheGame() {
        startQuiet();
        main.damage = 1000000000; // sinks unless the roll is 0
        storm(true);
        after(3);
        // The two storm texts come three delays apart, and End starts three delays after the
        // second.
        assertEquals("Storm, Taipan!!\n\n     I think we're going down!!", msg());
        after(3);
        assertEquals("Storm, Taipan!!\n\n I think we're going down!!\n\nWe're going down, Taipan!!", msg());
        after(3);
        assertStarted(End.class);
        assertTrue(main.isFinishing());
        assertFalse(GlobalVars.gameActive);
        // Before leaving, Main has copied its cash and debt into GlobalVars for End.
        assertEquals(main.cash, GlobalVars.cashOnHand);
        assertEquals(main.debt, GlobalVars.loan);
    }

    @Test
    public void soundShipSurvivesTheSinkingCheck() {
        startQuiet();
        main.damage = 0;
        // Damage 0 passes the sinking check, so the message ends with "We made it" and the voyage
        // goes on.
        storm(true);
        after(3);
        click(R.id.eventText); // a tap after the timer has fired does nothing
        after(3);
        assertEquals("Storm, Taipan!!\n\n     I think we're going down!!\n\n     We made it!!\n\n", msg());
        assertFalse(main.isFinishing());
        // Ten delays cover the remaining storm and arrival steps, and turns rises only once, from
        // 1 to 2.
        after(10);
        assertEquals(2, main.turns); // one arrival
    }

    // ---------------------------------------------------------------- encounters at sea

    @Test
    public void piratesLetUsPass() {
        startQuiet();
        main.iStep = 1; // Li Yuen was paid
        sail("Li Yuen's pirates, Taipan!!");
        after(3);
        assertEquals("Li Yuen's pirates, Taipan!!\n\nGood joss!! They let us be!!", msg());
        assertTrue(GlobalVars.gameActive);
        after(3);
        // Once the pirates leave, the voyage either meets a storm or arrives, and neither starts
        // another activity.
        assertTrue(msg(), msg().equals(STORM) || msg().equals("Arriving at Shanghai"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void hostileShipsOpenBattle() {
        startQuiet();
        main.guns = 3;
        main.damage = 7;
        // Holds 1 to 4 get the distinct values 1 to 4, so each can be traced to its own GlobalVars
        // field.
        for (int g = 1; g <= 4; g++) main.holdSpace[g] = g;
        sail(" approaching, Taipan!!");
        long ships = number(msg(), "^(\\d+) hostile ships? approaching, Taipan!!$");
        assertTrue(ships >= 1 && ships <= 9); // randomint(60 / 10 + 3) + 1
        // Before Battle starts, Main writes the encounter into GlobalVars: the ship count, type 1
        // for hostile ships, result 1, and copies of guns, damage and holds; gameActive is
        // cleared.
        assertEquals(ships, GlobalVars.pirateCount);
        assertEquals(1, GlobalVars.battleType);
        assertEquals(1, GlobalVars.battleResult);
        assertEquals(3, GlobalVars.guns);
        assertEquals(7, GlobalVars.damage);
        assertEquals(1, GlobalVars.hold1);
        assertEquals(2, GlobalVars.hold2);
        assertEquals(3, GlobalVars.hold3);
        assertEquals(4, GlobalVars.hold4);
        assertFalse(GlobalVars.gameActive);
        after(3);
        // Battle starts three delays later, and Main is not finished, so it can resume after the
        // fight.
        assertStarted(Battle.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void liYuensFleetOpensBattle() {
        startQuiet();
        main.iStep = 0; // Li Yuen unpaid
        sail("Li Yuen's pirates, Taipan!!");
        after(3);
        long ships = number(msg(), "^(\\d+) ships of Li Yuen's pirate fleet, Taipan!!$");
        assertTrue(ships >= 5 && ships <= 16); // randomint(60 / 5) + 5
        assertEquals(ships, GlobalVars.pirateCount);
        // Li Yuen's fleet is battle type 2.
        assertEquals(2, GlobalVars.battleType);
        assertEquals(1, GlobalVars.battleResult);
        after(3);
        assertStarted(Battle.class);
    }

    // ---------------------------------------------------------------- back from Battle

    @Test
    public void bootyAfterVictory() {
        startQuiet();
        // turns 9 feeds the booty formula below.
        main.turns = 9;
        backFromBattle(2);
        long booty = number(msg(), "^We captured some booty\nIt's worth (\\d+)!$");
        // Traced: 9 / 4 is 2 in integer division, 2 * 1000 * 10 = 20000, and adding 250 to 1249
        // gives 20250 to 21249.
        assertTrue(booty >= 20250 && booty < 21250); // 9 / 4 * 1000 * 10 ships + 250..1249
        assertEquals(400 + booty, main.cash);
        assertEquals(2, main.guns);
        assertEquals(12, main.damage);
        assertArrayEquals(new int[]{0, 5, 6, 7, 8}, main.holdSpace);
        assertEquals("2", text(R.id.shipGuns));
        assertEquals("8", text(R.id.hold4));
        assertEquals("14", text(R.id.shipSpaceLeft));
        // Damage 12 on a 60 hold is 20%, so the condition reads 80.
        assertEquals("Prime:80", text(R.id.shipCondition));
        after(3);
        assertEquals("Arriving at Hong Kong", msg());
        // battleResult is cleared once the result has been shown, so a later resume does not show
        // it again.
        assertEquals(0, GlobalVars.battleResult);
        after(1);
        assertEquals(10, main.turns);
    }

    @Test
    public void drivenOffEscapedAndLost() {
        startQuiet();
        main.iStep = 1;
        // Result 3 with Li Yuen paid: his fleet drove the attackers off, the event title is
        // hidden, and his pirates' message follows three delays later.
        backFromBattle(3);
        assertEquals("Li Yuen's fleet drove them off!", msg());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.eventTitle).getVisibility());
        after(3);
        assertEquals("Li Yuen's pirates, Taipan!!", msg());
        assertEquals(0, GlobalVars.battleResult);
        dropPosts();
        // Result 4 keeps the damage from the battle and goes on to the arrival.
        backFromBattle(4);
        assertEquals("We made it, Taipan!!", msg());
        assertEquals(12, main.damage);
        after(3);
        assertEquals("Arriving at Hong Kong", msg());
        dropPosts();
        // Result 5 ends the game, and End starts two delays later.
        backFromBattle(5);
        assertEquals("The buggers got us, Taipan!!!\nIt's all over, now!!!", msg());
        after(2);
        assertStarted(End.class);
    }

    // ---------------------------------------------------------------- save and Continue

    @Test
    public void continueRestoresTheSavedGame() {
        startQuiet();
        main.cash = 1234;
        main.bank = 5678;
        main.debt = 91011;
        main.guns = 2;
        main.month = 7;
        main.year = 1862;
        main.location = 3;
        main.shipHold = 110;
        main.damage = 22;
        main.turns = 31;
        main.iStep = 2;
        // Every slot gets a distinct value, so any swap of slots on restore would show.
        for (int g = 1; g <= 4; g++) { main.warehouse[g] = 10 * g; main.holdSpace[g] = g; }
        float[] prices = {0, 12.5f, 160, 1400, 9000};
        System.arraycopy(prices, 0, main.price, 0, 5);
        // One entry of each base-price array is changed, so the restored arrays must carry it at
        // the same index.
        main.basePriceOpium[3] = 19;
        main.basePriceSilk[7] = 17;
        main.basePriceArms[1] = 14;
        main.basePriceGeneral[5] = 18;
        // Back asks to save; Yes saves, finishes Main and opens Splash.
        main.onBackPressed();
        assertEquals("Save Game and Exit ?", msg());
        click(R.id.btnYes);
        assertTrue(main.isFinishing());
        assertStarted(Splash.class);

        GlobalVars.gameActive = false; // a new process: only the saved game is left
        GlobalVars.playerName = null;
        GlobalVars.guns = 0;
        GlobalVars.damage = 0;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // With the saved game present, Continue must be enabled.
        assertTrue(splash.findViewById(R.id.Continue).isEnabled());
        splash.findViewById(R.id.Continue).performClick();
        main = GameRun.next(splash, Main.class).get();
        assertEquals("Jardine", main.playerName);
        assertEquals("Jardine", text(R.id.txtShipName));
        assertEquals(1234, main.cash);
        assertEquals(5678, main.bank);
        assertEquals(91011, main.debt);
        assertEquals(2, main.guns);
        assertEquals(110, main.shipHold);
        assertEquals(22, main.damage);
        assertEquals(31, main.turns);
        assertEquals(2, main.iStep);
        assertArrayEquals(new int[]{0, 10, 20, 30, 40}, main.warehouse);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, main.holdSpace);
        assertArrayEquals(prices, main.price, 0f);
        // Index 3 of the opium array must come back as the 19 set before saving.
        assertArrayEquals(new int[]{1000, 11, 16, 19, 14, 12, 10, 13}, main.basePriceOpium);
        assertArrayEquals(new int[]{100, 11, 14, 15, 16, 10, 13, 17}, main.basePriceSilk);
        assertArrayEquals(new int[]{10, 14, 16, 10, 11, 13, 14, 15}, main.basePriceArms);
        assertArrayEquals(new int[]{1, 10, 11, 12, 13, 18, 15, 16}, main.basePriceGeneral);
        // Month 7 shows as Jul and location 3 as Nagasaki.
        assertEquals("Jul", text(R.id.txtMonth));
        assertEquals("1862", text(R.id.txtYear));
        assertEquals("Nagasaki", text(R.id.txtPrt));
        assertEquals("1234", text(R.id.cashAmt));
        assertEquals("5678", text(R.id.bankAmt));
        assertEquals("91011", text(R.id.debtAmt));
        assertEquals("12.5", text(R.id.priceprod1));
        assertEquals("9000", text(R.id.priceprod4));
        assertEquals("4", text(R.id.hold4));
        assertEquals("40", text(R.id.warePUsed));
        assertEquals("20", text(R.id.wareCUsed));
        // Damage 22 on a 110 hold is 20%, so the condition reads Prime:80.
        assertEquals("Prime:80", text(R.id.shipCondition));
    }
}
