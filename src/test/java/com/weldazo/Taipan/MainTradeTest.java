/*
 * Drives the game's main activity under Robolectric by pressing its buttons and reading its views,
 * then checks the screen, the game fields and the saved preferences after buying, selling,
 * banking, moneylender deals, warehouse transfers, sailing, retiring and saving. Every test first
 * reaches the idle prompt through the helpers at the bottom: start opens a new game, and idle
 * declines the first two questions, lets the month's timed events run out, and fixes the prices.
 * The main looper is paused, so messages the game posts with a delay only run when later or settle
 * advance the clock. Static GlobalVars fields are reset before each test.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Main's trading jobs: buy, sell, bank, Wu, warehouse transfers, sail, retire, save and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainTradeTest {
    /** Keypad button for each digit: btn0 is "1" ... btn8 is "9", btn9 is "0". */
    private static final int[] KEY = {R.id.btn9, R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3,
            R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};
    /**
     * Indexed by good number 1 to 4, the same numbering as price, holdSpace and warehouse; slot 0
     * is unused so a loop from 1 to 4 reads each array directly.
     */
    private static final int[] GOOD = {0, R.id.btnGeneral, R.id.btnArms, R.id.btnSilk, R.id.btnOpium};
    private static final int[] HOLD = {0, R.id.hold1, R.id.hold2, R.id.hold3, R.id.hold4};
    private static final String[] NAME = {null, "General Cargo", "Arms", "Silk", "Opium"};

    /**
     * Set again by start in every test, so no activity carries over from one test to the next.
     */
    private Main main;

    @Before
    public void reset() {
        // GlobalVars fields are static and keep their values from one test to the next in the same
        // run, so they are set to known values before each test.
        GlobalVars.battleResult = 0;
        GlobalVars.gameActive = false;
    }

    // ---------------------------------------------------------------- buy and sell

    @Test
    public void buyAndSellEachGoodThroughTheKeypad() {
        idle(10, 20, 30, 40);
        // The buy button first asks which good to buy and shows the goods buttons, not the number
        // pad.
        click(R.id.btnSLquantity);
        assertEquals("What do you wish me to buy, Taipan?", text(R.id.eventText));
        assertTrue(shown(R.id.tradebuttons));
        assertFalse(shown(R.id.keypad));
        // Back from the goods choice returns to the idle prompt without buying.
        click(R.id.btnBack);
        assertPrompt();
        int[] buy = {0, 5, 4, 3, 2};
        for (int g = 1; g <= 4; g++) {
            click(R.id.btnSLquantity);
            click(GOOD[g]);
            assertEquals("How much " + NAME[g] + " shall I buy, Taipan?", text(R.id.eventText));
            assertTrue(shown(R.id.banklayout));
            // The hint is whole units the cash can pay for at price 10·g; for General Cargo at 10
            // that is 400 / 10 = 40.
            assertEquals("You can\nafford\n" + main.cash / (10 * g), text(R.id.btnReenter));
            type("" + buy[g]);
            click(R.id.btnEnter);
            assertPrompt();
            assertFalse(shown(R.id.banklayout) || shown(R.id.tradebuttons));
            assertEquals("" + buy[g], text(HOLD[g]));
        }
        assertEquals("100", text(R.id.cashAmt));                 // 400 - 50 - 80 - 90 - 80
        // Ship space drops by units, not value: 5 + 4 + 3 + 2 = 14 of 60.
        assertEquals("46", text(R.id.shipSpaceLeft));            // 60 - 14
        for (int g = 1; g <= 4; g++) {
            click(R.id.btnSHquantity);
            assertEquals("What do you wish me to sell, Taipan?", text(R.id.eventText));
            click(GOOD[g]);
            assertEquals("How much " + NAME[g] + " shall I sell, Taipan?", text(R.id.eventText));
            // When selling, the affordability hint is hidden, not rewritten.
            assertEquals(View.INVISIBLE, main.findViewById(R.id.btnReenter).getVisibility());
            type("1");
            click(R.id.btnEnter);
            assertPrompt();
            assertEquals("" + (buy[g] - 1), text(HOLD[g]));
        }
        assertEquals("200", text(R.id.cashAmt));                 // + 10 + 20 + 30 + 40
    }

    @Test
    public void allButtonBuysWhatCashAffordsAndSellsEverything() {
        idle(10, 20, 150, 40);
        click(R.id.btnSLquantity);
        click(R.id.btnSilk);
        assertEquals("You can\nafford\n2", text(R.id.btnReenter));
        // The "all" button takes the largest whole number of units, so the 100 that is left over
        // stays in cash.
        click(R.id.btnConfirm);                                  // 400 / 150 buys 2 for 300
        assertPrompt();
        assertEquals("2", text(R.id.hold3));
        assertEquals("100", text(R.id.cashAmt));
        // The price is changed directly to check that a sale pays the current price: 100 + 2 × 175
        // = 450.
        main.price[3] = 175;
        click(R.id.btnSHquantity);
        click(R.id.btnSilk);
        click(R.id.btnConfirm);
        assertPrompt();
        assertEquals("0", text(R.id.hold3));
        assertEquals("450", text(R.id.cashAmt));
    }

    @Test
    public void tradeRefusedWhenCashOrHoldIsShort() {
        idle(10, 20, 30, 40);
        click(R.id.btnSLquantity);
        click(R.id.btnGeneral);
        type("41");                                              // 400 buys only 40
        click(R.id.btnEnter);
        // A refused amount keeps the same question, clears the typed digits and leaves cash and
        // hold as they were.
        assertEquals("How much General Cargo shall I buy, Taipan?", text(R.id.eventText));
        assertTrue(shown(R.id.banklayout));
        // The typed "41" is gone, so the next entry starts from an empty field.
        assertEquals("", text(R.id.bankEditText));
        assertEquals(400, main.cash);
        assertEquals(0, main.holdSpace[1]);
        type("40");
        click(R.id.btnEnter);
        assertEquals("0", text(R.id.cashAmt));
        click(R.id.btnSHquantity);
        click(R.id.btnGeneral);
        type("41");                                              // only 40 aboard
        click(R.id.btnEnter);
        assertTrue(shown(R.id.banklayout));
        assertEquals(40, main.holdSpace[1]);
        // Cancel leaves the trade and changes nothing.
        click(R.id.btnCancel);
        assertPrompt();
        assertFalse(shown(R.id.banklayout));
        assertEquals("40", text(R.id.hold1));
        assertEquals("0", text(R.id.cashAmt));
    }

    @Test
    public void everyKeypadTypesItsDigitsAndDeletes() {
        start();
        // With the pad-using questions reached in turn, each one has its digit keys and delete
        // button tested by typeAllKeys.
        click(R.id.btnNo);                                       // no donation
        click(R.id.btnYes);                                      // business with Wu
        assertEquals("How much do you wish to pay off?", text(R.id.eventText));
        typeAllKeys();
        // Cancelling the pay-off question moves on to the borrow question instead of leaving the
        // moneylender.
        click(R.id.btnCancel);
        assertEquals("How much do you wish to borrow?", text(R.id.eventText));
        click(R.id.btnCancel);
        settle();
        click(R.id.btnSLquantity);
        click(R.id.btnOpium);
        typeAllKeys();
        click(R.id.btnCancel);
        click(R.id.btnSLprice);
        typeAllKeys();
        click(R.id.btnCancel);
        // The first cancel skips the deposit and opens the withdraw question; this second one
        // closes the bank.
        click(R.id.btnCancel);
        // Without any cargo the transfer button only shows the no-cargo message, so one unit of
        // Arms is put in the hold to reach the transfer pad.
        main.holdSpace[2] = 1;
        click(R.id.btnSHprice);
        typeAllKeys();
    }

    // ---------------------------------------------------------------- bank

    @Test
    public void depositThenWithdraw() {
        idle(10, 20, 30, 40);
        click(R.id.btnSLprice);
        assertEquals("How much will you deposit?", text(R.id.eventText));
        // While the amount is entered the idle keypad and the menu buttons are hidden.
        assertFalse(shown(R.id.keypad) || shown(R.id.menu_buttons));
        type("300");
        click(R.id.btnEnter);
        // The deposit is done at once and the withdraw question follows in the same visit.
        assertEquals("How much will you withdraw?", text(R.id.eventText));
        assertEquals("100", text(R.id.cashAmt));
        assertEquals("300", text(R.id.bankAmt));
        type("120");
        click(R.id.btnEnter);
        assertPrompt();
        assertTrue(shown(R.id.menu_buttons));
        assertFalse(shown(R.id.banklayout));
        // 100 + 120 = 220 cash and 300 − 120 = 180 in the bank.
        assertEquals("220", text(R.id.cashAmt));
        assertEquals("180", text(R.id.bankAmt));
    }

    @Test
    public void bankRefusesMoreThanHeldAndAllMovesEverything() {
        idle(10, 20, 30, 40);
        click(R.id.btnSLprice);
        type("401");
        click(R.id.btnEnter);
        // The refusal replaces the question and hides the entry layout for a moment.
        assertEquals("Taipan, you have only 400 in cash.", text(R.id.eventText));
        assertFalse(shown(R.id.banklayout));
        // One second of the paused clock lets the posted step run, which brings the same question
        // back.
        later(1);
        assertEquals("How much will you deposit?", text(R.id.eventText));
        assertTrue(shown(R.id.banklayout));
        click(R.id.btnConfirm);                                  // all the cash
        assertEquals("0", text(R.id.cashAmt));
        assertEquals("400", text(R.id.bankAmt));
        type("401");
        click(R.id.btnEnter);
        assertEquals("Taipan, you have only 400 in the bank.", text(R.id.eventText));
        later(1);
        assertEquals("How much will you withdraw?", text(R.id.eventText));
        click(R.id.btnCancel);
        assertPrompt();
        assertEquals(400, main.bank);
        click(R.id.btnSLprice);
        click(R.id.btnCancel);                                   // no deposit
        // The withdraw question still follows a cancelled deposit, and its "all" button moves the
        // whole 400 back.
        click(R.id.btnConfirm);                                  // withdraw it all
        assertPrompt();
        assertEquals("400", text(R.id.cashAmt));
        assertEquals("0", text(R.id.bankAmt));
    }

    // ---------------------------------------------------------------- Elder Brother Wu

    @Test
    public void wuTakesRepaymentThenLends() {
        start();
        click(R.id.btnNo);
        assertEquals("Do you have business with Elder Brother\nWu, the moneylender?", text(R.id.eventText));
        click(R.id.btnYes);
        // The pay-off question offers the "all" button, while the borrow question below hides it.
        assertTrue(shown(R.id.btnConfirm));
        type("300");
        click(R.id.btnEnter);
        assertEquals("How much do you wish to borrow?", text(R.id.eventText));
        assertFalse(shown(R.id.btnConfirm));
        assertEquals("100", text(R.id.cashAmt));
        // 5000 − 300 = 4700 after the repayment, and cash falls to 400 − 300 = 100.
        assertEquals("4700", text(R.id.debtAmt));
        type("200");                                             // twice the cash
        click(R.id.btnEnter);
        settle();
        assertEquals("300", text(R.id.cashAmt));
        // Borrowing adds to both: 100 + 200 = 300 cash and 4700 + 200 = 4900 debt.
        assertEquals("4900", text(R.id.debtAmt));
    }

    @Test
    public void wuRefusesMoreThanCashOrTwiceTheCash() {
        start();
        click(R.id.btnNo);
        click(R.id.btnYes);
        type("401");
        click(R.id.btnEnter);
        assertEquals("Taipan, you have only 400 in cash.", text(R.id.eventText));
        assertFalse(shown(R.id.banklayout));
        later(1);
        assertEquals("How much do you wish to pay off?", text(R.id.eventText));
        click(R.id.btnConfirm);                                  // pays what the cash allows
        assertEquals("0", text(R.id.cashAmt));
        // With 400 in cash against 5000 of debt, "all" pays 400 and leaves 4600.
        assertEquals("4600", text(R.id.debtAmt));
        assertEquals("How much do you wish to borrow?", text(R.id.eventText));
        // With no cash left, twice the cash is 0, so even a loan of 1 is refused.
        type("1");
        click(R.id.btnEnter);
        assertEquals("He won't loan you that much!", text(R.id.eventText));
        later(1);
        assertEquals("How much do you wish to borrow?", text(R.id.eventText));
        main.cash = 100;
        // With cash 100 the limit is 200, so 201 is just over.
        type("201");
        click(R.id.btnEnter);
        assertEquals("He won't loan you that much!", text(R.id.eventText));
        later(1);
        click(R.id.btnCancel);
        settle();
        // No loan went through, so the debt is still 5000 − 400.
        assertEquals(4600, main.debt);
    }

    @Test
    public void brokeTraderTakesWuEmergencyLoan() {
        start();
        click(R.id.btnNo);
        // Emptying the cash before answering yes makes the moneylender offer an emergency loan
        // instead of asking about repayment.
        main.cash = 0;
        click(R.id.btnYes);
        Matcher m = loanOffer();
        long loan = Long.parseLong(m.group(1));
        long repay = Long.parseLong(m.group(2));
        // Both figures are random, so only their ranges are checked.
        assertTrue(loan >= 500 && loan < 2000 && repay >= 1500 && repay < 3500);
        click(R.id.btnYes);
        assertEquals("Very well, Taipan. Good joss!!", text(R.id.eventText));
        assertEquals("" + loan, text(R.id.cashAmt));
        // The repayment, not the loan, is added to the 5000 debt.
        assertEquals("" + (5000 + repay), text(R.id.debtAmt));
        later(3);
        assertTrue(main.eventStep > 3);                          // the month's events go on
    }

    @Test
    public void brokeTraderDecliningWuLoanEndsTheGame() {
        start();
        click(R.id.btnNo);
        main.cash = 0;
        click(R.id.btnYes);
        loanOffer();
        click(R.id.btnNo);
        assertEquals("Very well, Taipan, the game is over!", text(R.id.eventText));
        assertFalse(shown(R.id.yesnoButtons));
        // Five seconds is enough for the posted steps to run through to the end of the activity.
        later(5);
        assertTrue(main.isFinishing());
        assertFalse(GlobalVars.gameActive);
        // The final cash and debt are left in GlobalVars for the end screen to read.
        assertEquals(0, GlobalVars.cashOnHand);
        assertEquals(5000, GlobalVars.loan);
        // Checks that the game hands over to the End activity once Main finishes.
        End end = GameRun.next(main, End.class).get();
        assertNotNull(end);
    }

    // ---------------------------------------------------------------- warehouse

    @Test
    public void transferMovesOneGoodAfterAnother() {
        idle(10, 20, 30, 40);
        main.holdSpace[4] = 10;
        main.warehouse[1] = 5;
        click(R.id.btnSHprice);
        assertEquals("How much Opium shall I move to the warehouse, Taipan?", text(R.id.eventText));
        type("4");
        click(R.id.btnEnter);
        assertEquals("6", text(R.id.hold4));
        assertEquals("4", text(R.id.warePUsed));
        assertEquals("9", text(R.id.wareTUsed));
        assertEquals("9991", text(R.id.wareAvail));
        assertEquals("How much Opium shall I move aboard ship, Taipan?", text(R.id.eventText));
        click(R.id.btnConfirm);                                  // all of it back aboard
        assertEquals("10", text(R.id.hold4));
        assertEquals("0", text(R.id.warePUsed));
        assertEquals("How much General Cargo shall I move to the ship, Taipan?", text(R.id.eventText));
        type("5");
        click(R.id.btnEnter);
        assertPrompt();
        assertTrue(shown(R.id.menu_buttons));
        assertFalse(shown(R.id.banklayout));
        assertEquals("5", text(R.id.hold1));
        assertEquals("0", text(R.id.wareGUsed));
    }

    @Test
    public void transferRefusalsLimitsAndNoCargo() {
        idle(10, 20, 30, 40);
        click(R.id.btnSHprice);
        assertEquals("You have no cargo, Taipan.", text(R.id.eventText));
        assertFalse(shown(R.id.keypad) || shown(R.id.menu_buttons) || shown(R.id.banklayout));
        later(1);
        assertPrompt();
        assertTrue(shown(R.id.menu_buttons));
        main.holdSpace[3] = 10;
        main.warehouse[2] = 9995;
        click(R.id.btnSHprice);
        type("11");
        click(R.id.btnEnter);
        assertEquals("You have only 10, Taipan.", text(R.id.eventText));
        assertFalse(shown(R.id.banklayout));
        later(1);
        assertEquals("How much Silk shall I move to the warehouse, Taipan?", text(R.id.eventText));
        type("10");                                              // only 5 places are free
        click(R.id.btnEnter);
        assertEquals("5", text(R.id.hold3));
        assertEquals("5", text(R.id.wareSUsed));
        assertEquals("0", text(R.id.wareAvail));
        assertEquals("How much Silk shall I move aboard ship, Taipan?", text(R.id.eventText));
        click(R.id.btnCancel);
        assertEquals("How much Arms shall I move aboard ship, Taipan?", text(R.id.eventText));
        click(R.id.btnCancel);
        assertPrompt();
        assertEquals(9995, main.warehouse[2]);
    }

    // ---------------------------------------------------------------- sail

    @Test
    public void sailToHongKongArrivesNextMonthWithInterestAndPrices() {
        idle(10, 20, 30, 40);
        main.location = 3;                                       // as if lying at Nagasaki
        main.bank = 10000;
        // Refreshing after the location change makes the bank and warehouse buttons match the new
        // port; both are off away from Hong Kong, which is location 1.
        main.updateStatusBar();
        assertFalse(main.findViewById(R.id.btnSLprice).isEnabled());
        assertFalse(main.findViewById(R.id.btnSHprice).isEnabled());
        // The button with this id opens the choice of ports to sail to.
        click(R.id.btnBank);
        Dialog ports = ShadowDialog.getLatestDialog();
        assertTrue(ports.isShowing());
        int[] port = {R.id.inghamBtn, R.id.dent_btn, R.id.nesbitBtn, R.id.andersonBtn,
                R.id.dunbarBtn, R.id.elliotBtn, R.id.ferryBtn};
        for (int p = 0; p < 7; p++) {
            TextView b = ports.findViewById(port[p]);
            assertEquals(Main.portNames[p + 1], b.getText().toString());
            // The dialog's buttons follow portNames from index 1; only the current port,
            // portNames[3] for p = 2, is disabled.
            assertEquals(p != 2, b.isEnabled());
        }
        ports.findViewById(R.id.inghamBtn).performClick();
        assertFalse(ports.isShowing());
        assertEquals("At Sea", text(R.id.txtPrt));
        assertEquals("     Captain's Report:", text(R.id.eventTitle));
        assertEquals("", text(R.id.eventText));
        assertFalse(shown(R.id.keypad) || shown(R.id.menu_buttons));
        // A quiet voyage: drop the encounter roll and go on where it goes when nothing happens.
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        // Called directly in place of the dropped roll, with no encounter.
        main.showArrival();
        assertEquals("Arriving at Hong Kong", text(R.id.eventText));
        later(1);
        assertEquals("Hong Kong", text(R.id.txtPrt));
        // Sailing always moves one month on, here from Jan to Feb, and turns counts it.
        assertEquals("Feb", text(R.id.txtMonth).trim());
        assertEquals(2, main.turns);
        assertEquals("5499", text(R.id.debtAmt));                // + 9.999 %
        // 10000 × 1.005 = 10050.
        assertEquals("10050", text(R.id.bankAmt));               // + 0.5 %
        assertTrue(main.findViewById(R.id.btnSLprice).isEnabled());
        assertTrue(main.findViewById(R.id.btnSHprice).isEnabled());
        // Each new price is random, so any of the listed values is accepted; for each good they
        // are one, two and three times the first value.
        assertPrice(R.id.priceprod4, "5500", "11000", "16500");
        assertPrice(R.id.priceprod3, "550", "1100", "1650");
        assertPrice(R.id.priceprod2, "60", "120", "180");
        assertPrice(R.id.priceprod1, "5", "10", "15");
        // A new month in Hong Kong starts again with Li Yuen's request.
        assertTrue(text(R.id.eventText).startsWith("Li Yuen asks "));
    }

    @Test
    public void overloadedShipCannotSail() {
        idle(10, 20, 30, 40);
        // 61 units cannot fit in the 60 units of space the ship starts with.
        main.holdSpace[1] = 61;
        main.refreshHoldDisplay();
        assertEquals(main.getString(R.string.full), text(R.id.shipSpaceLeft));
        click(R.id.btnBank);
        assertEquals(main.getString(R.string.weightTooHigh), text(R.id.eventText));
        assertFalse(shown(R.id.keypad));
        // An overloaded ship shows the warning instead of the port dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // After the warning's delay the idle prompt returns.
        later(3);
        assertPrompt();
    }

    // ---------------------------------------------------------------- retire, save and exit

    @Test
    public void retireInHongKongEndsTheGame() {
        idle(10, 20, 30, 40);
        // At the start net worth is 400 − 5000, far below the limit, so the retire button is
        // hidden.
        assertFalse(shown(R.id.btnLoan));
        main.cash = 1005000;                                     // net worth 1,000,000 exactly
        main.refreshCashDisplay();
        assertFalse(shown(R.id.btnLoan));
        // One more unit makes net worth 1,000,001, and only net worth above a million shows the
        // button.
        main.cash++;
        main.refreshCashDisplay();
        assertTrue(shown(R.id.btnLoan));
        click(R.id.btnLoan);
        assertEquals("Retire and end the game !?", text(R.id.eventText));
        assertTrue(shown(R.id.yesnoButtons));
        // Saying no returns to the idle prompt and keeps the game going.
        click(R.id.btnNo);
        assertPrompt();
        assertFalse(shown(R.id.yesnoButtons));
        click(R.id.btnLoan);
        click(R.id.btnYes);
        assertEquals(main.getString(R.string.retireMillionaire), text(R.id.eventText));
        assertEquals(1005001, GlobalVars.cashOnHand);
        assertEquals(5000, GlobalVars.loan);
        assertFalse(GlobalVars.gameActive);
        // The game-over state is also written to the saved preferences, not only to GlobalVars.
        assertFalse(prefs().getBoolean("gameActive", true));
        later(3);
        assertTrue(main.isFinishing());
        assertNotNull(GameRun.next(main, End.class).get());
    }

    @Test
    public void retireAboveABillionShowsTheOtherText() {
        idle(10, 20, 30, 40);
        // Net worth is now 400 + 1,000,005,000 − 5000 = 1,000,000,400.
        main.bank = 1000005000;
        main.refreshCashDisplay();
        click(R.id.btnLoan);
        click(R.id.btnYes);
        assertEquals(main.getString(R.string.retireBillionaire), text(R.id.eventText));
    }

    @Test
    public void backAsksToSaveAndExit() {
        idle(10, 20, 30, 40);
        // The back button asks before leaving instead of closing the activity.
        main.onBackPressed();
        assertEquals("Save Game and Exit ?", text(R.id.eventText));
        assertFalse(shown(R.id.keypad) || shown(R.id.menu_buttons));
        click(R.id.btnNo);
        assertPrompt();
        assertTrue(shown(R.id.menu_buttons));
        assertFalse(main.isFinishing());
        // A changed hold value shows that the save stores the cargo, not only cash and debt.
        main.holdSpace[2] = 7;
        main.onBackPressed();
        click(R.id.btnYes);
        assertTrue(main.isFinishing());
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // The splash activity is started with CLEAR_TOP on its flags.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        SharedPreferences p = prefs();
        assertTrue(p.getBoolean("gameActive", false));
        assertEquals(400, p.getLong("cash", 0));
        assertEquals(5000, p.getLong("debt", 0));
        assertEquals(7, p.getInt("hold2", 0));
        // A new game starts at location 1, Hong Kong.
        assertEquals(1, p.getInt("location", 0));
    }

    // ---------------------------------------------------------------- helpers

    /** A new level-1 game (cash 400, debt 5000) at its first question, Li Yuen's donation. */
    private void start() {
        main = GameRun.newGame("Jardine", 1).get();
        // Runs the tasks already posted without moving the paused clock, so the first question
        // appears.
        ShadowLooper.idleMainLooper();
        assertTrue(text(R.id.eventText).startsWith("Li Yuen asks "));
    }

    /** Declines the donation and Wu, lets the month's events run out, then sets the prices. */
    private void idle(float general, float arms, float silk, float opium) {
        start();
        click(R.id.btnNo);
        click(R.id.btnNo);
        // Runs the month's remaining events before the prices are overwritten.
        settle();
        main.price[1] = general;
        main.price[2] = arms;
        main.price[3] = silk;
        main.price[4] = opium;
        // Prices are set directly and then pushed to the screen, so buying and selling use fixed,
        // known amounts.
        main.priceDisplay();
    }

    /** Runs the remaining events of the month; the idle prompt must come back. */
    private void settle() {
        // Ten seconds of the paused clock is enough for every event the month posts, and the idle
        // prompt must be back afterwards.
        later(10);
        assertPrompt();
        assertTrue(shown(R.id.menu_buttons));
    }

    private void assertPrompt() {
        // The idle prompt is the str_opt text together with the visible idle keypad.
        assertEquals(main.getString(R.string.str_opt), text(R.id.eventText));
        assertTrue(shown(R.id.keypad));
    }

    private void typeAllKeys() {
        // Ten digits in order reach every key of the pad once; the field must show them all.
        type("1234567890");
        assertEquals("1234567890", text(R.id.bankEditText));
        // The delete button removes only the last digit, not the whole entry.
        click(R.id.btnClear);
        assertEquals("123456789", text(R.id.bankEditText));
    }

    private Matcher loanOffer() {
        assertTrue(shown(R.id.yesnoButtons));
        // The offer text must match exactly, including the trailing space after the question mark;
        // the two groups capture the loan and the repayment.
        Matcher m = Pattern.compile("Elder Brother is aware of your plight,\nTaipan\\. He is willing to loan you an\n"
                + "additional (\\d+) if you will pay back\n(\\d+)\\. Are you willing, Taipan\\? ").matcher(text(R.id.eventText));
        assertTrue(text(R.id.eventText), m.matches());
        return m;
    }

    private void assertPrice(int id, String... allowed) {
        List<String> set = Arrays.asList(allowed);
        // The failure message shows the price that was actually displayed.
        assertTrue(text(id), set.contains(text(id)));
    }

    private void type(String digits) {
        // Only digits 0 to 9 are allowed: c − '0' indexes KEY, so "1" presses btn0 and "0" presses
        // btn9.
        for (char c : digits.toCharArray()) click(KEY[c - '0']);
    }

    private void later(int seconds) {
        // Moves the paused main-looper clock forward and runs every message posted for that time,
        // which is how the game's timed steps go on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void click(int id) {
        // performClick is true only when the view has a click listener, so pressing a button with
        // none fails the test.
        assertTrue(main.findViewById(id).performClick());
    }

    private boolean shown(int id) {
        // Both INVISIBLE and GONE count as not shown.
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        // Mode 0 is private mode; Main saves under the same "taipan" name, so these are the values
        // the game wrote.
        return main.getSharedPreferences("taipan", 0);
    }
}
