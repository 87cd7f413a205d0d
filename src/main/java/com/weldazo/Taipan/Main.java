/*
 * Runs the main screen of a sea-trading game as one Activity that holds all player state in its
 * own fields: cash, bank, debt, guns, damage, cargo in the hold and warehouse, prices, date and
 * port. Display methods copy those fields into views. Dialog methods reuse shared panels (keypad,
 * menu buttons, yes/no buttons, bank layout) and rebind the same digit buttons to listener objects
 * that are handed this Activity and an integer code. The random events of a turn run as a step
 * machine on eventStep, and timed messages are posted with Handler.postDelayed, where tapping the
 * text skips the wait. State is written to the "taipan" SharedPreferences by saveGame and read
 * back in onCreate, and battle outcomes arrive through GlobalVars when onResume runs.
 */
package com.weldazo.Taipan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.P7;
import com.google.android.gms.internal.ads.Pm;
import com.google.android.gms.internal.ads.Ra;
import com.google.android.gms.internal.ads.p8;

import java.text.DecimalFormat;
import java.util.Random;

import util.FontHelper;

import app.battle.listeners.AdInitListener;
import app.battle.listeners.ClickDismissListener;
import app.battle.listeners.DelayedNavigationRunnable;
import app.battle.listeners.CancelableClickListener;
import app.battle.listeners.RepairPaymentClickListener;
import app.battle.listeners.DelayedStepRunnable;
import app.battle.listeners.EventChoiceListener;
import app.battle.listeners.GoodsPriceClickListener;
import app.battle.listeners.KeypadClickListener;
import app.battle.listeners.MainButtonListener;
import app.battle.listeners.MainDelayedTask;
import app.battle.listeners.MainMenuListener;
import app.battle.listeners.MenuClickListener2;
import app.battle.listeners.MenuClickListener4;
import app.battle.listeners.PaymentClickListener;
import app.battle.listeners.DismissClickListener;
import app.battle.listeners.SkipClickListener;
import app.battle.listeners.TransactionClickListener;
import app.battle.listeners.ShipUpgradeClickListener;

import p0.e_2;

import v0.E0_2;
import v0.F0_2;
import v0.r_2;

import z0.b_2;

public class Main extends Activity
{
    /**
     * Index 0 is null so that month, which runs 1 to 12, indexes the table directly.
     */
    public static final String[] monthNames = {null,    "Jan",  "Feb",  "Mar",  "Apr",  "May",  "Jun",  "Jul",  "Aug",  "Sep",  "Oct",  "Nov",  "Dec"};
    /**
     * location indexes this table: 0 is "At Sea", and 1 to 7 are the ports, with 1 (Hong Kong)
     * being the port that enables banking and retiring in updateStatusBar.
     */
    public static final String[] portNames = { "At Sea","Hong Kong","Shanghai","Nagasaki","Saigon","Manila","Singapore","Batavia"};
    public TextView eventText;
    public SoundPool soundPool;
    public boolean wuVisited;
    /**
     * Saved under the key "Li". Step 0 of runRandomEvents offers the donation only while it is 0,
     * step 8 moves a non-zero value up by one and wraps it to 0 at 4, and levels 2 and 3 start it
     * at 1.
     */
    public int iStep;
    /**
     * Set to six times delay by showWuMessage, for example 6000 ms at normal speed or 3000 ms in
     * fast mode.
     */
    public int wuDelay;
    public boolean eventPending,pirateEventActive,encounterPending,resumeDone;
    /**
     * Tag string of the root view, read in onCreate to choose the padding for the "sw360" and
     * "sw600" layouts.
     */
    public String layoutTag;
    public AdView adView;
    public boolean ready;
    /**
     * shipHold is the total capacity. spaceLeft is recomputed by refreshHoldDisplay as capacity
     * minus ten per gun minus all cargo.
     */
    public int shipHold,spaceLeft;
    /**
     * Kept as long so large fortunes fit, and shown through formatMoney. Net-worth checks treat a
     * negative debt as zero.
     */
    public long cash,bank,debt;
    /**
     * Base pause in milliseconds for the timed messages, which wait delay or a multiple of it.
     * onCreate lowers it to 500 in fast mode, halving every such wait.
     */
    public int delay = 1000;
    public final int longDelay;
    public final int[] basePriceOpium,basePriceSilk,basePriceArms,basePriceGeneral,warehouse;
    /**
     * Current price per good at this port, indexes 1 to 4 for General Cargo, Arms, Silk and Opium.
     * Index 0 is not used. It is a float so that the price of General Cargo can show one decimal.
     */
    public final float[] price;
    public int guns,damage;
    /**
     * Units of each good aboard, indexed like price. Battles copy these from GlobalVars in
     * onResume.
     */
    public final int[] holdSpace;
    /**
     * month runs 1 to 12 and location 0 to 7. destination is copied into location by
     * showCaptainsReport. turns is saved under the key "time" and scales prices, repair costs and
     * booty.
     */
    public int destination,month,year,location,turns,loanOffers;
    public String playerName;
    /**
     * These final flags are copied from GlobalVars once, when the Activity is constructed, so
     * settings changed later only take effect in a new instance.
     */
    public final boolean active,altNames,soundEnabled,keySoundEnabled;
    /**
     * Seven sample ids filled in onCreate. The indexes are listed with the SoundPool setup.
     */
    public final int[] soundIds;
    /**
     * Current step of runRandomEvents, from 0 to 11. Listeners outside this class advance it and
     * call back in.
     */
    public int eventStep;
    /**
     * Number typed on the keypad. Each prompt that shows the keypad resets it to 0 before binding
     * the digit buttons.
     */
    public long pendingAmount;


    /**
     * Field defaults for a new game start in Hong Kong in January 1860 on turn 1. onCreate then
     * overwrites cash, debt, guns, damage and shipHold, and on a resumed game almost everything
     * else as well.
     */
    public Main()
    {
        longDelay = 1000 * 3;
        // Index 0 of each base-price table is a scale factor, not a port: randomizePrices
        // multiplies by it, giving scales of 1000, 100, 10 and 1 for Opium, Silk, Arms and General
        // Cargo. Indexes 1 to 7 follow portNames.
        basePriceOpium = new int[]{1000,11,16,15,14,12,10,13};
        basePriceSilk = new int[]{100,11,14,15,16,10,13,12};
        basePriceArms = new int[]{10,12,16,10,11,13,14,15};
        basePriceGeneral  = new int[]{1, 10, 11, 12, 13, 14, 15, 16};
        // Warehouse stock per good, indexed like price. Only indexes 1 to 4 are read or written in
        // this class.
        warehouse = new int[5];
        price = new float[5];
        guns = GlobalVars.guns;
        damage = GlobalVars.damage;
        holdSpace = new int[5];
        destination=0;
        month = 1;
        year = 1860;
        location = 1;
        turns = 1;
        loanOffers = 0;
        playerName = GlobalVars.playerName;
        active = true;
        altNames = GlobalVars.cargo;
        soundEnabled = GlobalVars.sound;
        keySoundEnabled = GlobalVars.keySound;
        soundIds = new int[7];
        eventStep = 0;
        pendingAmount = 0;
    }
    //***************DISPLAY FORMAT ROUTINE *******************************
    public static String formatMoney(long m)
    {
        long x, group;
        String nTemp;
        double quantity;
        DecimalFormat decimalFormat;
        double denom, n;

        // Amounts of a million or more become a short figure with a word, for example 2,345,678
        // gives x = 6 and group = 6, so n is about 2.345678 and the result is "2.35 Million". The
        // figure keeps at most three significant digits.
        quantity = m;
        if(quantity >= 1000000)
        {
            // x is the number of digits minus one. group rounds it down to a multiple of three,
            // which picks the power of 1000 to divide by and the suffix below.
            x=(int) Math.log10(quantity);
            group= (int)(x/3L) * 3;
            denom = Math.pow(10,x-2L);
            n = quantity/denom*denom/Math.pow(10,group);
            // The pattern is chosen by the size of n, which is 1 to 999. Example: 23,456,789 gives
            // n of about 23.46 and "##.#", so the output is "23.5 Million". 234,567,890 gives
            // "###", so the output is "235 Million".
            if(n < 10) decimalFormat = new DecimalFormat("#.0#");
            else
            if(n<100) decimalFormat = new DecimalFormat("##.#");
            else
            decimalFormat = new DecimalFormat("###");
            String str = decimalFormat.format(n);
            if(x >= 18) str += " Quintillion";
            else if(x >= 15) str += " Quadrillion";
            else if(x >= 12) str += " Trillion";
            else if(x >= 9) str += " Billion";
            else if(x >= 6) str += " Million";
            nTemp = str;
        }
        else
        {
            // Every amount below a million, including every negative one, takes this branch.
            // Values below -999,999,999 are shown in scientific form, for example -1.2345E9, and
            // all others as their plain digits.
            if(m < -999999999) nTemp = new DecimalFormat("0.0000E0").format(m);
            else
                nTemp = m+ "";
        }

        return nTemp;
    }
    //*******************************************************************************************



    //***********************RANDOMINT ROUTINE ***************************************************
    public static int randomint(int integer)
    {
        // Draws 20 values in 0 to integer-1 and returns one of them picked at random, so the
        // result is always in that range. Random.nextInt throws IllegalArgumentException for a
        // bound of zero or less, which is why callers guard against zero bounds.
        int[] array = new int[20];
        Random r1 = new Random();
        for (int l = 0; l < 20; l++) array[l] = r1.nextInt(integer);
        Random r2 = new Random();
        return array[r2.nextInt(20)];
    }
    //********************************************************************************************



    //***********************CASH BANK DEBT DISPLAY ROUTINE***************************************
    public final void refreshCashDisplay()
    {
        String s = formatMoney(this.cash);
        TextView cash = (TextView) findViewById(R.id.cashAmt);
        cash.setTextScaleX(1.0f);
        // A 13-character limit keeps the text inside its box. For example "2.35 Quadrillion" has
        // 16 characters and is drawn 90% wide. The scale is reset to 1.0 first so that a shorter
        // value shown later is drawn at full width again.
        if (s.length() > 13) cash.setTextScaleX(0.9f); //if digits more then 13, reduce width to fit display area
        cash.setText(s);

        s = formatMoney(this.bank);
        TextView bank = (TextView) findViewById(R.id.bankAmt);
        bank.setTextScaleX(1.0f);
        if (s.length() > 13) bank.setTextScaleX(0.9f);
        bank.setText(s);

        s = formatMoney(debt);
        TextView Debt = (TextView) findViewById(R.id.debtAmt);
        Debt.setTextScaleX(1.0f);
        // Debt is narrowed further than cash and bank, to 80% wide.
        if (s.length() > 13) Debt.setTextScaleX(0.8f);
        Debt.setText(s);

        //show the retire button in Hong Kong if total assets (cash+bank-debt) > 1M
        long workDebt = this.debt;
        // Net worth here is cash plus bank minus debt, with a negative debt counted as 0. Example:
        // cash 600,000, bank 500,000 and debt 50,000 give 1,050,000, which is over the limit, so
        // in Hong Kong the button is shown and enabled.
        if (workDebt < 0) workDebt = 0;
        boolean canRetire = ((this.cash + this.bank - workDebt) > 1000000);
        // The retire button is only ever shown here. updateStatusBar hides it outside Hong Kong.
        if (canRetire && location == 1)
        {
            Button retireButton = (Button) findViewById(R.id.btnLoan);
            retireButton.setVisibility(Button.VISIBLE);
            retireButton.setEnabled(true);
        }

    }
    //***********************************************************************************************


    //********************WAREHOUSE SPACE USED DISPLAY******************************************
    public final void wareUsedDisplay()
    {
        int total;
        // Goods share one warehouse of 10,000 units. Each view shows one index, from Opium at 4
        // down to General Cargo at 1.
        total = warehouse[1] + warehouse[2] + warehouse[3] + warehouse[4];
        TextView warePUsed = (TextView) findViewById(R.id.warePUsed);
        warePUsed.setText(warehouse[4] + "");
        TextView wareSUsed = (TextView) findViewById(R.id.wareSUsed);
        wareSUsed.setText(warehouse[3] + "");
        TextView wareCUsed = (TextView) findViewById(R.id.wareCUsed);
        wareCUsed.setText(warehouse[2] + "");
        TextView wareGUsed = (TextView) findViewById(R.id.wareGUsed);
        wareGUsed.setText(warehouse[1] + "");
        TextView wareTUsed = (TextView) findViewById(R.id.wareTUsed);
        wareTUsed.setText(total + "");
        TextView wareAvail = (TextView) findViewById(R.id.wareAvail);
        // The free space is not clamped, so it shows whatever 10,000 minus the total comes to.
        wareAvail.setText(10000 -total+ "");
    }
    //*******************************************************************************************


    //*******DEPOSIT/WITHDRAWAL ROUTINE******************************************
    public final void promptDeposit(int choice)
        //CHOICE 0 = DEPOSIT
        //CHOICE 1 = WITHDRAWAL
    {
        RelativeLayout keypad = (RelativeLayout) findViewById(R.id.keypad);
        RelativeLayout bankLayout = (RelativeLayout) findViewById(R.id.banklayout);
        RelativeLayout bankButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
        TextView bankTextView = (TextView) findViewById(R.id.eventText);

        Button confirm = (Button) findViewById(R.id.btnConfirm);
        Button cancel = (Button) findViewById(R.id.btnCancel);
        Button reenter = (Button) findViewById(R.id.btnReenter);

        TextView bankEditText = (TextView) findViewById(R.id.bankEditText);
        bankEditText.setText("");
        // pendingAmount is the amount typed on the keypad. Each prompt resets it so digits from an earlier
        // entry do not carry over.
        pendingAmount = 0;

        bankButtons.setVisibility(RelativeLayout.GONE);
        keypad.setVisibility(RelativeLayout.GONE);
        bankLayout.setVisibility(RelativeLayout.VISIBLE);
        reenter.setVisibility(Button.GONE);
        confirm.setVisibility(Button.VISIBLE);

        if(choice == 0) bankTextView.setText("How much will you deposit?");
        if(choice == 1) bankTextView.setText("How much will you withdraw?");

        Button b0 = (Button) findViewById(R.id.btn0);
        Button b1 = (Button) findViewById(R.id.btn1);
        Button b2 = (Button) findViewById(R.id.btn2);
        Button b3 = (Button) findViewById(R.id.btn3);
        Button b4 = (Button) findViewById(R.id.btn4);
        Button b5 = (Button) findViewById(R.id.btn5);
        Button b6 = (Button) findViewById(R.id.btn6);
        Button b7 = (Button) findViewById(R.id.btn7);
        Button b8 = (Button) findViewById(R.id.btn8);
        Button b9 = (Button) findViewById(R.id.btn9);
        Button clear = (Button) findViewById(R.id.btnClear);
        Button enter = (Button) findViewById(R.id.btnEnter);

        // The keypad codes passed to MenuClickListener4 are 20 plus the digit. Other dialogs give
        // the same buttons different codes, so each digit press does what the dialog shown last
        // set up.
        b0.setOnClickListener(new MenuClickListener4(this,20));
        b1.setOnClickListener(new MenuClickListener4(this, 21));
        b2.setOnClickListener(new MenuClickListener4(this, 22));
        b3.setOnClickListener(new MenuClickListener4(this, 23));
        b4.setOnClickListener(new MenuClickListener4(this, 24));
        b5.setOnClickListener(new MenuClickListener4(this, 25));
        b6.setOnClickListener(new MenuClickListener4(this, 26));
        b7.setOnClickListener(new MenuClickListener4(this, 27));
        b8.setOnClickListener(new MenuClickListener4(this, 28));
        b9.setOnClickListener(new MenuClickListener4(this, 29));
        clear.setOnClickListener(new KeypadClickListener(this, 0));
        // All three buttons get a TransactionClickListener, and these overloads differ only in the
        // order of their arguments, so each order must stay exactly as written. choice is passed
        // on so the listeners know whether this is a deposit or a withdrawal.
        enter.setOnClickListener(new TransactionClickListener(this, choice, 4, bankLayout, keypad, bankButtons, bankTextView));
        confirm.setOnClickListener(new TransactionClickListener(this, keypad, bankButtons, bankLayout, choice, bankTextView));
        cancel.setOnClickListener(new TransactionClickListener(this, keypad, bankButtons, bankLayout, bankTextView, choice));

    }
    //********************************************************************************************
    public final void saveGame()
    {
        // onCreate reads these same keys back when GlobalVars.gameActive is set, so any key or
        // type changed here has to change there too. Index 0 of the stock, hold and price arrays
        // is not saved.
        SharedPreferences settings = getSharedPreferences("taipan", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("gameActive", GlobalVars.gameActive);
        editor.putString("name", playerName);
        editor.putLong("cash", cash);
        editor.putLong("bank", bank);
        editor.putLong("debt", debt);
        editor.putInt("guns", guns);
        editor.putInt("month", month);
        editor.putInt("year", year);
        editor.putInt("location", location);
        editor.putInt("shipHold", shipHold);
        editor.putInt("damage", damage);
        editor.putInt("whouse1", warehouse[1]);
        editor.putInt("whouse2", warehouse[2]);
        editor.putInt("whouse3", warehouse[3]);
        editor.putInt("whouse4", warehouse[4]);
        editor.putInt("hold1", holdSpace[1]);
        editor.putInt("hold2", holdSpace[2]);
        editor.putInt("hold3", holdSpace[3]);
        editor.putInt("hold4", holdSpace[4]);
        // The prices are stored as floats, so the one-decimal price of General Cargo survives a
        // restore.
        editor.putFloat("price1", price[1]);
        editor.putFloat("price2", price[2]);
        editor.putFloat("price3", price[3]);
        editor.putFloat("price4", price[4]);
        // turns is saved under the key "time" and iStep under the key "Li".
        editor.putInt("time", turns);
        editor.putInt("Li", iStep);
        // The per-port base prices are stored as floats and cast back to int on load. Index 0, the
        // scale factor, is not saved and keeps its value from the constructor.
        for (int i = 1; i < 8; ++i) editor.putFloat("baseOpium" + i, basePriceOpium[i]);
        for (int i = 1; i < 8; ++i) editor.putFloat("baseSilk" + i, basePriceSilk[i]);
        for (int i = 1; i < 8; ++i) editor.putFloat("baseArms" + i, basePriceArms[i]);
        for (int i = 1; i < 8; ++i) editor.putFloat("baseGen" + i, basePriceGeneral[i]);
        // apply() writes the values in the background without waiting, so this method returns
        // before the data is on disk.
        editor.apply();
    }


    //**********WU EVENT********************************************************
    public final void showWuMessage(int choice)
    //CHOICE selects which of Wu's messages is shown

    {
        int braves;
        braves = 0;
        eventText.setLineSpacing(-4, 1);
        // Wu's messages stay on screen longer than the usual three-delay wait.
        wuDelay = delay * 6;
        wuVisited = true;
        // The number of braves, from 50 to 149, is drawn only for the first message. The wuString
        // built below is shown only when choice is 0.
        if (choice == 0) braves = randomint(100) + 50;
        String wuString = "Elder Brother Wu has sent ";
        wuString += braves;
        wuString += " braves\nto escort you to the Wu mansion, Taipan.";

        RelativeLayout keypad = (RelativeLayout) findViewById(R.id.keypad);
        RelativeLayout menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
        keypad.setVisibility(RelativeLayout.GONE);
        menuButtons.setVisibility(RelativeLayout.GONE);

        if (choice == 0) eventText.setText(wuString);
        if (choice == 1) eventText.setText("Elder Brother Wu reminds you of the\nConfucian ideal of personal worthiness,\nand how this applies to paying one's\ndebts.");
        if (choice == 2) eventText.setText("He is reminded of a fabled barbarian\nwho came to a bad end, after not caring\nfor his obligations.\n\nHe hopes no such fate awaits you, his\nfriend, Taipan.");

        eventPending = false;

        // DelayedStepRunnable runs after wuDelay with choice and mode 2. SkipClickListener gets
        // the same handler and runnable, so tapping the text can cancel the wait and go on at
        // once.
        Handler handler = new Handler();
        DelayedStepRunnable r = new DelayedStepRunnable(this, choice, 2);
        handler.postDelayed(r, wuDelay);
        eventText.setOnClickListener(new SkipClickListener(this,handler, r, choice, 2));
    }
    //******************************************************************************


    //*********************SORT HOLD ROUTINE****************************************

    public final void autoMoveCargo(int good, int choice)
    {
        // After good has been handled in direction choice (0 is hold to warehouse, 1 is warehouse
        // to ship), this opens the next transfer prompt that has something to move. It takes the
        // same good's warehouse stock first, then goes down to lower goods, hold before warehouse.
        // Example: after Opium in direction 0 with no Opium in the warehouse, it asks about Silk
        // in the hold if there is any. When nothing is left to move, no prompt is opened.
        if ((good == 4 && choice == 0))
        {
            if(warehouse[4]!= 0) moveCargoDialog(4,1);
            else if (holdSpace[3]!= 0) moveCargoDialog(3, 0);
            else if (warehouse[3]!= 0)moveCargoDialog(3, 1);
            else if (holdSpace[2]!= 0)moveCargoDialog(2, 0);
            else if (warehouse[2]!= 0) moveCargoDialog(2, 1);
            else if (holdSpace[1]!= 0) moveCargoDialog(1,0);
            else if (warehouse[1]!= 0) moveCargoDialog(1,1);
        }

        // Direction 1 for a good skips that good's own warehouse and starts at the next lower
        // good.
        if(good == 4 && choice == 1)
        {
            if (holdSpace[3]!= 0) moveCargoDialog(3, 0);
            else if (warehouse[3]!= 0)moveCargoDialog(3, 1);
            else if (holdSpace[2]!= 0)moveCargoDialog(2, 0);
            else if (warehouse[2]!= 0) moveCargoDialog(2, 1);
            else if (holdSpace[1]!= 0)moveCargoDialog(1,0);
            else if (warehouse[1]!= 0) moveCargoDialog(1,1);
        }

        if((good == 3 && choice == 0))
        {
            if(warehouse[3]!= 0) moveCargoDialog(3,1);
            else
            if (holdSpace[2]!= 0) moveCargoDialog(2, 0);
            else
            if(warehouse[2]!= 0)moveCargoDialog(2, 1);
            else if (holdSpace[1]!= 0) moveCargoDialog(1,0);
            else
            if (warehouse[1]!= 0) moveCargoDialog(1,1);
        }

        if((good == 3 && choice == 1))
        {
            if (holdSpace[2]!= 0) moveCargoDialog(2,0);
            else if (warehouse[2]!= 0)moveCargoDialog(2,1);
            else if (holdSpace[1]!= 0) moveCargoDialog(1,0);
            else if (warehouse[1]!= 0) moveCargoDialog(1,1);
        }

        if((good == 2 && choice == 0))
        {
            if(warehouse[2]!= 0) moveCargoDialog(2,1);
            else if (holdSpace[1]!= 0) moveCargoDialog(1,0);
            else if (warehouse[1]!= 0) moveCargoDialog(1, 1);
        }

        if((good == 2 && choice == 1))
        {
            if (holdSpace[1]!= 0) moveCargoDialog(1,0);
            else if (warehouse[1]!= 0) moveCargoDialog(1,1);
        }

        // General Cargo is the last good, so after direction 1 there is nothing further, and after
        // direction 0 only its own warehouse stock remains.
        if ((good==1 && choice == 0)&&(warehouse[1]!= 0))
        {
            moveCargoDialog(1, 1);
        }
    }
    //**********************************************************************************


    //*****************TYPHOON***********************************************************
    public final void showStorm(int choice)
    {
        int j;

        TextView tv = (TextView) findViewById(R.id.eventText);
        String stormMsg;
        // choice 0 shows a plain survival message and choice 1 adds a near sinking. Any other
        // value leaves the previous text in place.
        if(choice == 0)
        {
            stormMsg= "Storm, Taipan!!\n\n     We made it!!\n\n";
            tv.setText(stormMsg);
        }

        if(choice == 1)
        {
            stormMsg = "Storm, Taipan!!\n\n     I think we're going down!!\n\n     We made it!!\n\n";
            tv.setText(stormMsg);
        }

        if (soundEnabled)
            soundPool.play(soundIds[0], 1, 1, 0, 0, 1f);

        // j, from 0 to 2, is handed to DelayedStepRunnable with mode 1, and also to the skip
        // listener so that a tap leads to the same outcome as the timeout.
        j = randomint(3);
        encounterPending = false;
        final Handler handler = new Handler(); // Clicking cancels pending message
        DelayedStepRunnable rC = new DelayedStepRunnable(this, j, 1);
        handler.postDelayed(rC, delay*3L);
        tv.setOnClickListener(new SkipClickListener(this,handler, rC, j, 1));
    }
    //**********************************************************************************



    //****************************M A I N  E V E N T   F U N C T I O N***********************
    public final void runRandomEvents()
    {
        TextView message;
        RelativeLayout keypad;
        RelativeLayout menuButtons;
        RelativeLayout yesnoButtons;
        Button yes;
        Button no;
        float worth,barter;

        // runRandomEvents is a step machine driven by eventStep. Each step either shows a prompt and
        // returns, leaving its listeners to advance eventStep and call back in, or increments
        // eventStep and falls through. Because the steps are plain sequential ifs rather than
        // else-ifs, several skipped steps can run in one call. Reordering the blocks changes which
        // events can follow each other.
        if (eventStep == 0)
        {
            int wanted;
            // The donation is offered only while iStep is 0 and the player has some cash.
            // Otherwise step 0 is skipped.
            if ((iStep == 0)&&(cash > 0))
            {
                keypad = (RelativeLayout) findViewById(R.id.keypad);
                menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
                yesnoButtons = (RelativeLayout) findViewById(R.id.yesnoButtons);
                yes = (Button) findViewById(R.id.btnYes);
                no = (Button) findViewById(R.id.btnNo);

                keypad.setVisibility(RelativeLayout.GONE);
                menuButtons.setVisibility(RelativeLayout.GONE);
                yesnoButtons.setVisibility(RelativeLayout.VISIBLE);

                // Example: cash 10,000 on turn 5 gives a bound of 5,555, so the donation is 0 to
                // 5,554. After turn 12 the divisor drops to 1.0 and a random surcharge of up to
                // 2000 times turns is added. On turn 20 that is up to 39,999 on top of a draw
                // below the full cash.
                float divisor = 1.8f;
                wanted = 0;

                if (turns > 12)
                {
                        wanted = randomint(turns * 1000 + turns * 1000);
                        divisor = 1.0f;
                }

                long donation;
                // Math.max keeps the bound at least 1 when cash divided by divisor truncates to 0.
                // For example cash 1 gives 1/1.8, which truncates to 0, so the bound becomes 1 and
                // the donation is 0.
                donation = randomint(Math.max(1, (int) (cash / divisor))) + wanted;
                String m = formatMoney(donation);

                String liString = "Li Yuen asks ";
                liString += m;
                liString += " in donation\nto the temple of Tin Hau, the Sea\nGoddess. Will you pay?";
                message = (TextView)findViewById(R.id.eventText);
                message.setText(liString);
                // The yes and no listeners take over from here. This step does not change
                // eventStep, so leaving step 0 is up to them.
                yes.setOnClickListener(new PaymentClickListener(this,yesnoButtons, donation, message, 0));
                no.setOnClickListener(new MenuClickListener2(this,yesnoButtons, 5));
            }
            else
            eventStep++;
        }

        if (eventStep == 1)
        {
            // McHenry's repair offer appears whenever the ship has any damage.
            if (damage!= 0)
            {
                keypad = (RelativeLayout) findViewById(R.id.keypad);
                menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
                yesnoButtons = (RelativeLayout) findViewById(R.id.yesnoButtons);
                yes = (Button) findViewById(R.id.btnYes);
                no = (Button) findViewById(R.id.btnNo);

                keypad.setVisibility(RelativeLayout.GONE);
                menuButtons.setVisibility(RelativeLayout.GONE);
                yesnoButtons.setVisibility(RelativeLayout.VISIBLE);

                message = (TextView) findViewById(R.id.eventText);
                message.setText("Taipan, McHenry from the Hong Kong Shipyards has arrived!  He says, 'I see ye've a wee bit of damage to yer ship. Will ye be wanting repairs?'");
                yes.setOnClickListener(new MenuClickListener2(this,yesnoButtons, 2));
                no.setOnClickListener(new EventChoiceListener(this, keypad, menuButtons, yesnoButtons, message, 1));

            }
            else
            eventStep++;
        }

        if (eventStep == 2)
        {
            // Wu's escort appears only once the debt reaches 10,000 and only if Wu has not shown a
            // message yet. showWuMessage sets wuVisited, so a later call skips this step.
            if ((debt >= 10000) && (wuVisited == false))
                showWuMessage(0);
            else eventStep++;
        }


        // Step 3 has no condition and does not increment eventStep, so every call that gets this
        // far stops here at the question about Wu. Steps 4 and later run only after a listener
        // moves eventStep on and calls back in.
        if (eventStep == 3)
        {
            keypad = (RelativeLayout) findViewById(R.id.keypad);
            menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
            yesnoButtons = (RelativeLayout) findViewById(R.id.yesnoButtons);
            yes = (Button) findViewById(R.id.btnYes);
            no = (Button) findViewById(R.id.btnNo);

            keypad.setVisibility(RelativeLayout.GONE);
            menuButtons.setVisibility(RelativeLayout.GONE);
            yesnoButtons.setVisibility(RelativeLayout.VISIBLE);

            message = (TextView) findViewById(R.id.eventText);
            message.setText("Do you have business with Elder Brother\nWu, the moneylender?");
            yes.setOnClickListener(new MenuClickListener2(this, yesnoButtons, 0));
            no.setOnClickListener(new EventChoiceListener(this, keypad, menuButtons, yesnoButtons, message, 0));
        }


        if (eventStep == 4)
        {
            // Example: on turn 1 the bound is 6000/6 = 1000, so barter is 0 to 999. With a 60-unit
            // hold, worth is 1.2 × barter + 1000, giving a range of 1000 to about 2199.
            barter = randomint((turns + 5) * 1000 / 6);
            worth = shipHold / 50f * barter + 1000;
            int tradeIn = randomint(4);

            // The upgrade is offered when the player can afford worth and randomint(4) returns 0,
            // a one-in-four chance.
            if (!(worth > cash) && (tradeIn == 0))
            {
              keypad = (RelativeLayout) findViewById(R.id.keypad);
              menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
              yesnoButtons = (RelativeLayout) findViewById(R.id.yesnoButtons);
              yes = (Button) findViewById(R.id.btnYes);
              no = (Button) findViewById(R.id.btnNo);

              keypad.setVisibility(RelativeLayout.GONE);
              menuButtons.setVisibility(RelativeLayout.GONE);
              yesnoButtons.setVisibility(RelativeLayout.VISIBLE);

              // The price shown is worth cut down to a whole number, but the listener receives the
              // float worth itself.
              int upgradeCost = (int) worth;
              String costText = formatMoney(upgradeCost);

              message = (TextView) findViewById(R.id.eventText);
              // Html.fromHtml is used only so that the word "damaged" can be underlined.
              if(damage > 0)
                   message.setText(Html.fromHtml("Do you wish to trade in your <u>damaged</u> ship for one with 50 more capacity by paying an additional "+costText+ ", Taipan?"));
              else message.setText("Do you wish to trade in your fine ship for one with 50 more capacity by paying an additional "+costText+", Taipan?");


              yes.setOnClickListener(new ShipUpgradeClickListener(this, worth, keypad, menuButtons, yesnoButtons, message));
              no.setOnClickListener(new EventChoiceListener(this, keypad, menuButtons, yesnoButtons, message, 3));
            }
            else eventStep++;
        }

        int gun;

        if (eventStep == 5)
        {
            // Example: on turn 1 a gun costs 500 to 1,499. The offer needs a one-in-three draw,
            // the price in cash, and fewer than 1000 guns.
            gun = randomint((turns + 5) * 1000 / 6) + 500;
            int buyChance = randomint(3);
            if ((gun <= cash) && guns < 1000 && buyChance == 0)
            {
               keypad = (RelativeLayout) findViewById(R.id.keypad);
               menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
               yesnoButtons = (RelativeLayout) findViewById(R.id.yesnoButtons);
               yes = (Button) findViewById(R.id.btnYes);
               no = (Button) findViewById(R.id.btnNo);

                keypad.setVisibility(RelativeLayout.GONE);
                menuButtons.setVisibility(RelativeLayout.GONE);
                yesnoButtons.setVisibility(RelativeLayout.VISIBLE);


                String gunPrice = formatMoney(gun);

                String gunText =  "Do you wish to buy a ship's gun for "+gunPrice+", Taipan?";

                message = (TextView)findViewById(R.id.eventText);
                message.setText(gunText);

                yes.setOnClickListener(new TransactionClickListener(this, yesnoButtons, message, keypad, menuButtons, gun));
                no.setOnClickListener(new MenuClickListener2(this, yesnoButtons, 3));
            }

            else eventStep++;
        }

        if (eventStep == 6)
        {
            // The seizure happens on one draw in 18 (a result of 17), only when Opium is aboard
            // and the ship is not in Hong Kong.
            if( randomint(18) == 17 && ((holdSpace[4] >0)&&(location !=1)) )
                {
                    keypad = (RelativeLayout) findViewById(R.id.keypad);
                    menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);

                    keypad.setVisibility(RelativeLayout.GONE);
                    menuButtons.setVisibility(RelativeLayout.GONE);

                    // Example: cash 9,000 gives 5,000, so the fine drawn is 0 to 4,999.
                    int fine = (int) (cash / 1.8);

                    // randomint needs a positive bound, so a fine of zero stays zero. The amount
                    // shown is the one taken from cash below.
                    if (fine != 0) fine = randomint(fine);
                    String fineText = formatMoney(fine);
                    String bustText = "Bad joss!!\nThe local authorities have seized your\nOpium cargo and have fined you\n"+fineText+", Taipan!!";
                    if (altNames) bustText = "Bad joss!!\nThe local authorities have seized your\nTea cargo and have fined you\n"+fineText+", Taipan!!";

                    // The fine is taken straight from cash and the opium cargo is emptied, before
                    // the message is shown.
                    cash = cash - fine;
                    refreshCashDisplay();

                    holdSpace[4] = 0;
                    refreshHoldDisplay();
                    if (soundEnabled) soundPool.play(soundIds[2], 1, 1, 0, 0, 1f);

                    message= (TextView) findViewById(R.id.eventText);
                    message.setText(bustText);

                    encounterPending = false;
                    final Handler handler = new Handler(); // Clicking cancels pending message
                    MainDelayedTask rD    = new MainDelayedTask(this,13);
                    handler.postDelayed(rD, delay*3L);
                    eventText.setOnClickListener(new CancelableClickListener(this,handler, rD, 7));
                }
            else eventStep++;
        }

        if (eventStep == 7)
        {
            // The theft happens on one draw in 50, and only when the warehouse holds something.
            if( randomint(50) == 49 && ((warehouse[1]+warehouse[2]+warehouse[3]+warehouse[4]) > 0))
            {
                keypad = (RelativeLayout) findViewById(R.id.keypad);
                menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
                keypad.setVisibility(RelativeLayout.GONE);
                menuButtons.setVisibility(RelativeLayout.GONE);

                for(int m=1; m<=4; m++)
                {
                    // Each good keeps a random amount below its stock divided by 1.8. Example: 100
                    // units gives a limit of 55, so 0 to 54 units remain. A stock of 1 gives a
                    // limit of 0 and is left as it is.
                    int left = (int) (warehouse[m] / 1.8);
                    if (left != 0) warehouse[m] = randomint(left);
                }

                wareUsedDisplay();
                if (soundEnabled)
                    soundPool.play(soundIds[2], 1, 1, 0, 0, 1f);

                pirateEventActive = false;

                message= (TextView) findViewById(R.id.eventText);
                message.setText("Messenger reports large theft\nfrom warehouse, Taiapn.");

                final Handler handler = new Handler();
                MainDelayedTask rE    = new MainDelayedTask(this,12);
                handler.postDelayed(rE, delay*3L);
                eventText.setOnClickListener(new CancelableClickListener(this,handler, rE, 6));
            }
            else
            eventStep++;
        }

        if (eventStep == 8)
        {
            // On one draw in 8, a non-zero iStep moves up by one and wraps from 4 back to 0, for
            // example 3 becomes 0. An iStep of 0 is left at 0.
            if(randomint(8) == 00)
            {
                if( iStep > 0)
                    iStep++;

               if (iStep >= 4)
                {
                    iStep = 0;
                }
            }

            int liChance = randomint(4);
            // The lieutenant appears outside Hong Kong while iStep is 0, on a three-in-four draw.
            if((location != 1) && (iStep == 0) && (liChance != 00) )
            {
                keypad = (RelativeLayout) findViewById(R.id.keypad);
                menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);

                keypad.setVisibility(RelativeLayout.GONE);
                menuButtons.setVisibility(RelativeLayout.GONE);

                message= (TextView) findViewById(R.id.eventText);
                message.setText("Li Yuen has sent a Lieutenant,\nTaipan. He says his admiral wishes\nto see you in Hong Kong, posthaste!\n");
                eventPending = false;
                if (soundEnabled) soundPool.play(soundIds[0], 1, 1, 0, 0, 1f);

                final Handler handler = new Handler();
                MainDelayedTask rA = new MainDelayedTask(this,11);
               handler.postDelayed(rA, delay*3L);
               eventText.setOnClickListener(new CancelableClickListener(this,handler, rA, 5));
            }
            else eventStep++;
        }
        if (eventStep == 9)
        {
            // A price change happens on one draw in 9.
            if( randomint(9) != 0) eventStep++;
            else
            {
                // good is 1 to 4, matching the price indexes and the say array.
                int good =  randomint(4)+1;
                int event =  randomint(2);

                String[] say = {null, "General Cargo", "Arms", "Silk", "Opium"};
                if (altNames)say[4] = getString(R.string.tea);

                String prefix = "Taipan!!  The price of ";
                prefix += say[good] + "\n";
                // A drop divides the price by 5 and a rise multiplies it by 5 to 9. Example: 5,500
                // becomes 1,100 after a drop, or 27,500 to 49,500 after a rise. The message shows
                // the result with the fraction dropped.
                if (event == 0)
                {
                    price[good] = (price[good]/5);
                    prefix +="has dropped to ";
                }
                else
                {
                    int factor = randomint(5) + 5;
                    price[good] = (price[good]*factor);
                    prefix += "has risen to ";
                }
                prefix += (int) price[good]+ "!!";

                 keypad = (RelativeLayout) findViewById(R.id.keypad);
                 menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
                 keypad.setVisibility(RelativeLayout.GONE);
                 menuButtons.setVisibility(RelativeLayout.GONE);
                 eventPending = false;
                 message= (TextView) findViewById(R.id.eventText);
                 message.setText(prefix);

                priceDisplay();
                if (soundEnabled) soundPool.play(soundIds[1], 1, 1, 0, 0, 1f);

                final Handler handler = new Handler();
                MainDelayedTask rH    = new MainDelayedTask(this,15);
                handler.postDelayed(rH, delay*3L);
                message.setOnClickListener(new CancelableClickListener(this,handler, rH, 9));
            }
            }
             // beatenUp either shows the robbery and returns, or increments eventStep, in which
             // case step 11 runs at once below.
             if (eventStep == 10) beatenUp();

        // Step 11 brings the main menu back and does not increment, so eventStep stays at 11 when
        // the call ends.
        if (eventStep == 11)
        {
            keypad = (RelativeLayout) findViewById(R.id.keypad);
            menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
            yesnoButtons = (RelativeLayout) findViewById(R.id.yesnoButtons);
            message = (TextView)findViewById(R.id.eventText);

            keypad.setVisibility(RelativeLayout.VISIBLE);
            menuButtons.setVisibility(RelativeLayout.VISIBLE);
            yesnoButtons.setVisibility(RelativeLayout.GONE);
            message.setText(R.string.str_opt);
        }


    }
    //*****************************************************************************************


    //*************CAPTAIN's REPORT**********************************************************
    public final void showCaptainsReport()
    {
        RelativeLayout keypad;
        RelativeLayout menuButtons;
        TextView cTitle;
        TextView cText;

        if (soundEnabled && keySoundEnabled)
            soundPool.play(soundIds[4], 1, 1, 0, 0, 1f);
        // location is 0 only while the status bar is redrawn, so it shows "At Sea". It is restored
        // to destination before the delayed task runs, but the bar keeps "At Sea" until its next
        // update.
        location = 0;
        updateStatusBar();
        keypad = (RelativeLayout) findViewById(R.id.keypad);
        menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);

        keypad.setVisibility(RelativeLayout.GONE);
        menuButtons.setVisibility(RelativeLayout.GONE);

        cTitle = (TextView) findViewById(R.id.eventTitle);
        cTitle.setText("     Captain's Report:");
        cText = (TextView) findViewById(R.id.eventText);
        cText.setText("");

        location = destination;
        Handler handler = new Handler();
        // MainDelayedTask with code 3 runs after one delay, with location already set to the
        // destination.
        handler.postDelayed(new MainDelayedTask(this,3), delay);
    }
    //*********************************************************************************************


    //**************SHOW ARRIVAL**********************************************************
    public final void showArrival()
    {
        // location must be 0 to 7 here to index portNames. Task 10 follows after one delay.
        String arrive = "Arriving at "+portNames[location];
        TextView eventText = (TextView) findViewById(R.id.eventText);
        eventText.setText(arrive);
        Handler handler = new Handler();
        handler.postDelayed(new MainDelayedTask(this,10), delay);
    }
    //***********************************************************************************************

    //***********WU LOAN DIALOG************************************************
    public final void wuLoanDialog(long money)
    {
        Button yes,no;
        RelativeLayout yesnoButtons;
        String wuText2;
        TextView message;

        yesnoButtons = (RelativeLayout) findViewById(R.id.yesnoButtons);
        yes = (Button) findViewById(R.id.btnYes);
        no = (Button) findViewById(R.id.btnNo);
        yesnoButtons.setVisibility(RelativeLayout.VISIBLE);

        message = (TextView) findViewById(R.id.eventText);

        wuText2 = "Do you want Elder Brother Wu to make up\nthe difference for you?";
        message.setText( wuText2 );

        // Mode 1 of PaymentClickListener carries money, the amount Wu would cover.
        // DismissClickListener gets code 3.
        yes.setOnClickListener(new PaymentClickListener(this,yesnoButtons, money, message, 1));
        no.setOnClickListener(new DismissClickListener(this,yesnoButtons, message, 3));
    }
    //**********************************************************************************


    //***************TRADING dialog ROUTINE**************************************************
    public final void tradeDialog(int optionPass)
    {
        // say[0] is null. optionPass is 1 for buy and 2 for sell, the indexes this prompt text
        // uses.
        String[] say = {null, "buy", "sell"};


        RelativeLayout keypad = (RelativeLayout) findViewById(R.id.keypad);
        RelativeLayout tradebuttons = (RelativeLayout) findViewById(R.id.tradebuttons);
        RelativeLayout banklayout = (RelativeLayout) findViewById(R.id.banklayout);
        TextView reenter = (TextView) findViewById(R.id.btnReenter);

        //disable main menu buttons
        keypad.setVisibility(RelativeLayout.GONE);
        tradebuttons.setVisibility(RelativeLayout.VISIBLE);

        final TextView bankTextView = (TextView) findViewById(R.id.eventText);
        bankTextView.setText("What do you wish me to " + say[optionPass] + ", Taipan?");
        Button general = (Button) findViewById(R.id.btnGeneral);
        Button arms = (Button) findViewById(R.id.btnArms);
        Button silk = (Button) findViewById(R.id.btnSilk);
        Button opium = (Button) findViewById(R.id.btnOpium);
        Button back = (Button) findViewById(R.id.btnBack);

        // The last argument runs from 0 for General Cargo to 3 for Opium. That is one less than
        // the 1-based indexes that price and holdSpace use.
        general.setOnClickListener(new GoodsPriceClickListener(this, tradebuttons, bankTextView, say, optionPass, banklayout, reenter, 0));
        arms.setOnClickListener(new GoodsPriceClickListener(this, tradebuttons, bankTextView, say, optionPass, banklayout, reenter, 1));
        silk.setOnClickListener(new GoodsPriceClickListener(this, tradebuttons, bankTextView, say, optionPass, banklayout, reenter, 2));
        opium.setOnClickListener(new GoodsPriceClickListener(this, tradebuttons, bankTextView, say, optionPass, banklayout, reenter, 3));
        // The back button passes the panels in a different order from the goods buttons, along
        // with code 5.
        back.setOnClickListener(new EventChoiceListener(this, banklayout, tradebuttons, keypad, bankTextView, 5));
    }
    //***************************************************************************************

    //************************ MAYBE STORM FUNCTION*******************************************
    public final void maybeStorm()
    {
        TextView eventText;

        // A storm happens on one draw in 10. Otherwise the ship arrives at once through
        // showArrival.
        if (randomint(10) == 0)
        {
            eventText = (TextView) findViewById(R.id.eventText);
            eventText.setText("Storm, Taipan!!");
            if (soundEnabled)
                soundPool.play(soundIds[0], 1, 1, 0, 0, 1f);
            eventPending = false;
            // r, from 0 to 29, goes to DelayedStepRunnable with mode 0, and the same value goes to
            // the skip listener.
            int r = randomint(30);
            Handler handler = new Handler();
            DelayedStepRunnable rC    = new DelayedStepRunnable(this,r, 0);
            handler.postDelayed(rC, delay*3L);
            eventText.setOnClickListener(new SkipClickListener(this, handler, rC, r, 0));
        }
        else showArrival();
    }
    //***************************************************************************************




    public final void updateStatusBar()
    {
        TextView tmp;

        tmp = (TextView) findViewById(R.id.txtMonth);
        // month must be 1 to 12, since index 0 of monthNames is null.
        tmp.setText(monthNames[month]);
        tmp.setBackgroundColor(Color.rgb(0x00, 0xFF, 0x00));
        tmp.setTextColor(Color.rgb(0x00, 0x00, 0x00));

        tmp = (TextView) findViewById(R.id.txtYear);
        tmp.setText("" + year);

        tmp = (TextView) findViewById(R.id.txtPrt);
        tmp.setText(portNames[location]);


        Button bankButton = (Button) findViewById(R.id.btnSLprice);
        Button transferButton = (Button) findViewById(R.id.btnSHprice);
        Button retireButton = (Button) findViewById(R.id.btnLoan);

        long workDebt = debt;
        if (workDebt < 0) workDebt = 0;

        // The two buttons named here as bank and transfer are enabled only in Hong Kong. Outside
        // it they are disabled and the retire button is hidden.
        if (location == 1) // hong kong
        {
            transferButton.setEnabled(true);
            bankButton.setEnabled(true);

            // Uses the same net-worth test as refreshCashDisplay, so a redraw in Hong Kong can
            // show the retire button too. Unlike there, it does not enable it.
            if (cash + bank - workDebt > 1000000) retireButton.setVisibility(Button.VISIBLE);
        }
        else
        {
            transferButton.setEnabled(false);
            bankButton.setEnabled(false);
            retireButton.setVisibility(Button.GONE);
        }
    }

    /**
     * Drops the last digit. Example: 1234 becomes 123. Removing the only digit sets pendingAmount to 0 and
     * shows a blank space.
     */
    public final void backspaceAmount()
    {
        // Works on the decimal text of pendingAmount. Example: 1234 gives "123", which is parsed
        // back to 123.
        String s2 ="";
        s2 += pendingAmount;
        TextView bankEditText = (TextView) findViewById(R.id.bankEditText);
        s2 = s2.substring(0,s2.length()-1);
        if (s2.length() > 0)
        {
            // The shortened text has at most nine digits, because appendAmountDigit stops at ten
            // characters, so Integer.parseInt cannot overflow here.
            if (pendingAmount > 0) pendingAmount = Integer.parseInt(s2);
        }
        else {pendingAmount=0;
            s2=" ";}
        bankEditText.setText(s2);
    }

    public final void randomizePrices()
    {
        float p;
        // p is 1, 2 or 3 for each good. Each price is half the port's base price, times p, times
        // the scale at index 0. Example: Opium in Hong Kong is 11/2 × p × 1000, which is 5,500,
        // 11,000 or 16,500. General Cargo there is 10/2 × p × 1, which is 5, 10 or 15.
        p=randomint(3);
        p++;
        price[4] = basePriceOpium[location]/2.0f * p * basePriceOpium[0];
        p=randomint(3);
        p++;
        price[3]= basePriceSilk[location]/2.0f * p * basePriceSilk[0];
        p=randomint(3);
        p++;
        price[2] = basePriceArms[location]/2.0f * p * basePriceArms[0];
        p=randomint(3);
        p++;
        price[1] = basePriceGeneral[location]/2.0f *p * basePriceGeneral[0];

    }



    /**
     * Input stops at 10 characters. A negative pendingAmount grows away from zero, so its sign is kept.
     */
    public final void appendAmountDigit(int d)
    {
        // The length is measured on the text, so a minus sign counts toward the ten characters.
        // The largest positive entry is 9,999,999,999, which still fits in a long.
        String s2=""+pendingAmount;
        int length=s2.length();

        if (length == 10) return;

        // A zero value is replaced by the digit rather than extended, so leading zeros never build
        // up. Typing 0 first leaves 0, and then 7 gives 7.
        if (pendingAmount == 0)
        {pendingAmount = d;
        }
        else
        {
            if (pendingAmount > 0) pendingAmount = pendingAmount * 10 + d;
            else
            pendingAmount = pendingAmount*10- d;
        }

        TextView bankEditText = (TextView) findViewById(R.id.bankEditText);
        bankEditText.setText(""+pendingAmount);
    }

    public final void showPirates()
    {
        final TextView eventText;

        eventText = (TextView) findViewById(R.id.eventText);
        eventText.setText("Li Yuen's pirates, Taipan!!");
        encounterPending = false;
        if (soundEnabled) soundPool.play(soundIds[0], 1, 1, 0, 0, 1f);

        final Handler handler = new Handler();
        // MainDelayedTask code 5 follows after three delays. Code 2 on the tap listener lets a tap
        // skip the wait.
        MainDelayedTask r = new MainDelayedTask(this,5);
        handler.postDelayed(r,delay*3L);
        eventText.setOnClickListener(new CancelableClickListener(this,handler, r, 2));

    }


    public final void debtDialog(int choice)
    //DEBTPROMPT...CHOICE 0 = PAY OFF
    //CHOICE 1 = BORROW
    {
        TextView bankEditText;
        RelativeLayout banklayout;
        RelativeLayout menu_buttons;
        RelativeLayout keypad;
        Button bankButton;
        Button backButton;
        Button FullButton;
        TextView bankTextView;

        keypad = (RelativeLayout) findViewById(R.id.keypad);
        menu_buttons = (RelativeLayout) findViewById(R.id.menu_buttons);
        banklayout = (RelativeLayout) findViewById(R.id.banklayout);
        backButton = (Button) findViewById(R.id.btnReenter);
        FullButton = (Button) findViewById(R.id.btnCancel);
        bankButton = (Button) findViewById(R.id.btnConfirm);
        bankEditText = (TextView) findViewById(R.id.bankEditText);
        bankTextView = (TextView) findViewById(R.id.eventText);

        bankEditText.setText("");
        pendingAmount = 0;
        keypad.setVisibility(RelativeLayout.GONE);
        backButton.setVisibility(Button.GONE);
        banklayout.setVisibility(RelativeLayout.VISIBLE);

        // The confirm button is shown only for paying off (choice 0). Borrowing uses only the
        // keypad and Enter.
        if (choice == 0)bankButton.setVisibility(Button.VISIBLE);
        if (choice == 1)bankButton.setVisibility(Button.GONE);

        if (choice == 0)bankTextView.setText("How much do you wish to pay off?");
        if (choice == 1)bankTextView.setText("How much do you wish to borrow?");

        Button b0 = (Button) findViewById(R.id.btn0);
        Button b1 = (Button) findViewById(R.id.btn1);
        Button b2 = (Button) findViewById(R.id.btn2);
        Button b3 = (Button) findViewById(R.id.btn3);
        Button b4 = (Button) findViewById(R.id.btn4);
        Button b5 = (Button) findViewById(R.id.btn5);
        Button b6 = (Button) findViewById(R.id.btn6);
        Button b7 = (Button) findViewById(R.id.btn7);
        Button b8 = (Button) findViewById(R.id.btn8);
        Button b9 = (Button) findViewById(R.id.btn9);
        Button clear = (Button) findViewById(R.id.btnClear);
        Button enter = (Button) findViewById(R.id.btnEnter);

        // For MainButtonListener, codes 0 to 9 are these digits and 10 is clear. repairPrompt and
        // the main menu use other ranges of the same class.
        b0.setOnClickListener(new MainButtonListener(this, 0));
        b1.setOnClickListener(new MainButtonListener(this, 1));
        b2.setOnClickListener(new MainButtonListener(this, 2));
        b3.setOnClickListener(new MainButtonListener(this, 3));
        b4.setOnClickListener(new MainButtonListener(this, 4));
        b5.setOnClickListener(new MainButtonListener(this, 5));
        b6.setOnClickListener(new MainButtonListener(this, 6));
        b7.setOnClickListener(new MainButtonListener(this, 7));
        b8.setOnClickListener(new MainButtonListener(this, 8));
        b9.setOnClickListener(new MainButtonListener(this, 9));
        clear.setOnClickListener(new MainButtonListener(this, 10));
        // These three TransactionClickListener overloads also differ only in the order of their
        // arguments. The arguments must keep the order shown here.
        enter.setOnClickListener(new TransactionClickListener(this, choice, 0, banklayout, menu_buttons, keypad, bankTextView));
        bankButton.setOnClickListener(new TransactionClickListener(this, bankTextView, choice, keypad, menu_buttons, banklayout));
        FullButton.setOnClickListener(new TransactionClickListener(this, choice, keypad, menu_buttons, banklayout, bankTextView));
    }

    //************************BLOWN OFF COURSE**************************************
    public final void blownOffCourse()
    {
        // The loop draws ports 1 to 7 until one differs from the current port. Because there are
        // seven choices it always ends, and the ship never lands where it started or at sea.
        int oldLocation = location;
        while (location == oldLocation) location = randomint(7) + 1;

        TextView message = (TextView) findViewById(R.id.eventText);
        message.setText("We've been blown off course\nto " + portNames[location] + ".");
        eventPending = false;

        Handler handler = new Handler();
        MainDelayedTask r = new MainDelayedTask(this, 9);
        handler.postDelayed(r, delay*3L);
        message.setOnClickListener(new CancelableClickListener(this, handler, r, 4));
    }


    @Override
    public final void onBackPressed()
        //*******EXIT GAME***********
    {
        RelativeLayout keypad = (RelativeLayout) findViewById(R.id.keypad);
        RelativeLayout menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
        RelativeLayout yesnoButtons = (RelativeLayout) findViewById(R.id.yesnoButtons);
        Button yes = (Button) findViewById(R.id.btnYes);
        Button no = (Button) findViewById(R.id.btnNo);

        keypad.setVisibility(RelativeLayout.GONE);
        menuButtons.setVisibility(RelativeLayout.GONE);
        yesnoButtons.setVisibility(RelativeLayout.VISIBLE);

        TextView message = (TextView) findViewById(R.id.eventText);
        message.setText("Save Game and Exit ?");
        // Yes goes to MenuClickListener2 with code 4, and No to EventChoiceListener with code 4,
        // which is expected to restore the panels hidden above.
        yes.setOnClickListener(new MenuClickListener2(this, yesnoButtons, 4));
        no.setOnClickListener(new EventChoiceListener(this, keypad, menuButtons,yesnoButtons, message, 4));

    }
    //**************************************


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these three calls have to
        // come before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        //****initialize the ads library************
        AdInitListener initListener = new AdInitListener();
        F0_2 adSettings = F0_2.e();
        boolean startInit = false;
        // Within this lock, startInit is raised only on the branch that finds neither c nor d set,
        // and that branch also sets c. A caller that finds c already set only adds its listener.
        synchronized (adSettings.a)
        {
            if (adSettings.c) adSettings.b.add(initListener);
            else if (!adSettings.d)
            {
                adSettings.c = true;
                adSettings.b.add(initListener);
                startInit = true;
            }
            else adSettings.d();
        }
        // The setup runs under a second lock, adSettings.e. A RemoteException from the first three
        // calls is logged, and the code after the catch still runs.
        if (startInit)
        {
            synchronized (adSettings.e)
            {
                try
                {
                    adSettings.c(this);
                    adSettings.f.s1(new Pm(adSettings, 1));
                    adSettings.f.Q0(new Ra());
                }
                catch (RemoteException e)
                {
                    z0.i_2.j("MobileAdsSettingManager initialization failed", e);
                }
                P7.a(this);
                // Each branch starts the remaining work once. The first two pass an E0_2 with mode
                // 0 or 1 to b_2.a.execute or b_2.b.execute, and the last runs adSettings.b(this)
                // on the calling thread, as its log line says.
                if ((Boolean) p8.a.s() && (Boolean) r_2.d.c.a(P7.Na))
                {
                    z0.i_2.d("Initializing on bg thread");
                    b_2.a.execute(new E0_2(adSettings, this, 0));
                }
                else if ((Boolean) p8.b.s() && (Boolean) r_2.d.c.a(P7.Na))
                {
                    b_2.b.execute(new E0_2(adSettings, this, 1));
                }
                else
                {
                    z0.i_2.d("Initializing on calling thread");
                    adSettings.b(this);
                }
            }
        }

        adView = (AdView) findViewById(R.id.adView);
        D.i_2 requestBuilder = new D.i_2(24);
        e_2 adRequest = new e_2(requestBuilder);
        adView.b(adRequest);

        FontHelper.applyFont(findViewById(R.id.bg), getAssets());
        // Fast mode halves every wait that is based on delay, such as the three-delay event
        // messages (3000 ms down to 1500 ms).
        if (GlobalVars.gameSpeed)
            delay = 500;



        // One stream means a new sound replaces the one still playing. soundIds indexes 0 to 6
        // are bust, good price, warning, sail, report, surrender and guns.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();

        soundIds[0]= soundPool.load(this, R.raw.bust, 1);
        soundIds[1] = soundPool.load(this, R.raw.goodprice, 1);
        soundIds[2] = soundPool.load(this, R.raw.warning1, 1);
        soundIds[3] = soundPool.load(this, R.raw.sail, 1);
        soundIds[4] = soundPool.load(this, R.raw.report, 1); // report
        soundIds[5] = soundPool.load(this, R.raw.surrender, 1);
        soundIds[6] = soundPool.load(this, R.raw.guns, 1);

        eventText =(TextView) findViewById(R.id.eventText);



        // These are the starting funds of a new game. Level 2 starts with five guns and no money
        // or debt, and level 3 with three guns, 1,131 cash and 2,500 debt. The saved game restored
        // further below overwrites all of them.
        cash = 400;
        debt = 5000;
        guns = 0;
        if (GlobalVars.gameLevel == 2)
        {
            guns = 5;
            cash = 0;
            debt = 0;
            // Levels 2 and 3 start iStep at 1, so the first round of events skips Li Yuen's
            // donation request, which needs iStep to be 0.
            iStep = 1;
        }
        else if (GlobalVars.gameLevel == 3)
        {
            guns = 3;
            cash = 1131L;
            debt = 2500L;
            iStep = 1;
        }
        damage = 0;

        // A new ship holds 60 units. refreshHoldDisplay takes ten units per gun from it.
        shipHold = 60;

        TextView monthView = (TextView) findViewById(R.id.txtMonth);
        monthView.setBackgroundColor(Color.rgb(0x00, 0xFF, 0x00));
        monthView.setTextColor(Color.rgb(0x00, 0x00, 0x00));

        TextView portView = (TextView) findViewById(R.id.txtPrt);
        portView.setBackgroundColor(Color.rgb(0x00, 0xFF, 0x00));
        portView.setTextColor(Color.rgb(0x00, 0x00, 0x00));
        TextView debtView = (TextView) findViewById(R.id.debtAmt);
        debtView.setBackgroundColor(Color.rgb(0x00, 0xFF, 0x00));
        debtView.setTextColor(Color.rgb(0x00, 0x00, 0x00));

        TextView nameText = (TextView) findViewById(R.id.txtShipName);
        nameText.setTypeface(Typeface.SANS_SERIF);
        nameText.setText(playerName);

        //****change product to tea if altnames************
        if (altNames)
        {
            TextView say4 = (TextView) findViewById(R.id.say4);
            say4.setText(R.string.tea);

            TextView invHdr1 = (TextView) findViewById(R.id.invHdr1);
            invHdr1.setText(R.string.tea);

            TextView opium = (TextView) findViewById(R.id.btnOpium);
            opium.setText(R.string.tea);

            TextView opiumLabel = (TextView) findViewById(R.id.txtOpiumLabel);
            opiumLabel.setText(R.string.opt);
        }
        //***************************************************

        View bg = findViewById(R.id.bg);
        // Every layout variant must set a tag on the root view, because toString is called on it
        // without a null check.
        layoutTag= bg.getTag().toString();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.densityDpi;

        if (layoutTag.equals("sw360") || layoutTag.equals("sw600"))
        {
            int padding = 0;
            if (layoutTag.equals("sw360"))
            {
                // Padding is chosen from the exact pixel width, height and density reported by the
                // display. Any screen not listed keeps a padding of 0.
                if (width == 480 && density == 160)
                {
                    ((AdView) findViewById(R.id.adView)).setLayoutParams(new RelativeLayout.LayoutParams(480, 90));
                    padding = 45;
                }
                if (width == 768) padding = 20;
                if (width == 800 && density == 320) padding = 20;
                if (width == 800 && density == 240) padding = 100;
            }
            if (layoutTag.equals("sw600"))
            {

                if (width == 768) padding = 60;
                if (width == 1536 || height == 1536) padding = 120;
            }

            // COMPLEX_UNIT_PX returns the value unchanged, so padding is applied as raw pixels on
            // the left and right.
            int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, padding, getResources().getDisplayMetrics());
            bg.setPadding(paddingPx, 0, paddingPx, 0);
        }




        // A saved game is restored key by key. The names and defaults have to match those written
        // in saveGame.
        if (GlobalVars.gameActive )
        {
            SharedPreferences p = getSharedPreferences("taipan", 0);
            playerName = p.getString("name", getString(R.string.plyr));
            nameText.setText(playerName);
            cash = p.getLong("cash", 0);
            bank = p.getLong("bank", 0);
            debt = p.getLong("debt", 0);
            guns = p.getInt("guns", 0);
            month = p.getInt("month", 1);
            year = p.getInt("year", 1860);
            location = p.getInt("location", 1);
            // The defaults apply to keys that are missing. A missing hold size falls back to
            // GlobalVars.shipSize and a missing iStep to 1.
            shipHold = p.getInt("shipHold", GlobalVars.shipSize);
            damage = p.getInt("damage", 0);
            warehouse[1] = p.getInt("whouse1", 0);
            warehouse[2] = p.getInt("whouse2", 0);
            warehouse[3] = p.getInt("whouse3", 0);
            warehouse[4] = p.getInt("whouse4", 0);

            holdSpace[1] = p.getInt("hold1", 0);
            holdSpace[2] = p.getInt("hold2", 0);
            holdSpace[3] = p.getInt("hold3", 0);
            holdSpace[4] = p.getInt("hold4", 0);

            price[1] = p.getFloat("price1", 1);
            price[2] = p.getFloat("price2", 1);
            price[3] = p.getFloat("price3", 1);
            price[4] = p.getFloat("price4", 1);

            turns = p.getInt("time", 1);
            iStep = p.getInt("Li", 1);

            // Base prices come back as floats and are cast to int. The constructor's value is the
            // default when a key is missing.
            for (int i = 1; i < 8; ++i) basePriceOpium[i] = (int) p.getFloat("baseOpium" + i, basePriceOpium[i]);
            for (int i = 1; i < 8; ++i) basePriceSilk[i] = (int) p.getFloat("baseSilk" + i, basePriceSilk[i]);
            for (int i = 1; i < 8; ++i) basePriceArms[i] = (int) p.getFloat("baseArms" + i, basePriceArms[i]);
            for (int i = 1; i < 8; ++i) basePriceGeneral[i] = (int) p.getFloat("baseGen" + i, basePriceGeneral[i]);
        }

        // The displays are refreshed from the fields after the restore and before any events, so
        // the first event text appears over up-to-date figures.
        wareUsedDisplay();
        refreshHoldDisplay();
        shipCondition();
        updateStatusBar();
        // Only a new game draws fresh prices and starts the events. A restored game keeps its
        // saved prices and begins at the menu state the layout provides.
        if (!GlobalVars.gameActive )
            {
                randomizePrices();
                runRandomEvents();
            }
        // From here on the game counts as active, so saveGame records it as resumable and the next
        // launch restores it.
        GlobalVars.gameActive = true;
        priceDisplay();
        refreshCashDisplay();

        Button buyButton = (Button) findViewById(R.id.btnSLquantity);
        Button sellButton = (Button) findViewById(R.id.btnSHquantity);
        Button bankButton = (Button) findViewById(R.id.btnSLprice);
        Button transferButton = (Button) findViewById(R.id.btnSHprice);
        Button quitButton = (Button) findViewById(R.id.btnBank);
        Button retireButton = (Button) findViewById(R.id.btnLoan);
        buyButton.setSoundEffectsEnabled(false);
        sellButton.setSoundEffectsEnabled(false);
        bankButton.setSoundEffectsEnabled(false);
        transferButton.setSoundEffectsEnabled(false);
        quitButton.setSoundEffectsEnabled(false);
        retireButton.setSoundEffectsEnabled(false);



        // The main buttons use MainButtonListener codes 22 to 28 and MenuClickListener4 codes 7
        // and 16. These must not collide with the keypad codes that the dialogs bind.
        buyButton.setOnClickListener(new MainButtonListener(this,22));
        sellButton.setOnClickListener(new MainButtonListener(this,23));
        bankButton.setOnClickListener(new MainButtonListener(this,24));
        transferButton.setOnClickListener(new MainButtonListener(this,28));
        quitButton.setOnClickListener(new MenuClickListener4(this,7));
        retireButton.setOnClickListener(new MenuClickListener4(this,16));

    }
    //**************************************************************************************


    //*************PIRATE FLEET**********************************************************
    public final void pirateFleetEncounter()
    {
        TextView title = (TextView) findViewById(R.id.eventTitle);
        // Example: a hold of 60 gives a bound of 12, so 5 to 16 ships. shipHold must be at least 5
        // to keep the bound above zero. The count is capped at 9,999.
        int ships = randomint(shipHold / 5) + 5;
        if (ships > 9999) ships = 9999;
        GlobalVars.pirateCount = ships;
        // These GlobalVars values hand the fight over. Once battleResult is non-zero, onResume
        // reads the outcome when this Activity comes back.
        GlobalVars.battleType = 2;
        title.setVisibility(View.VISIBLE);

        TextView message = (TextView) findViewById(R.id.eventText);
        message.setText(ships + " ships of Li Yuen's pirate fleet, Taipan!!");
        GlobalVars.battleResult = 1;
        pirateEventActive = false;
        if (soundEnabled) soundPool.play(soundIds[2], 1, 1, 0, 0, 1f);

        Handler handler = new Handler();
        MainDelayedTask r = new MainDelayedTask(this, 6);
        handler.postDelayed(r, delay*3L);
        message.setOnClickListener(new CancelableClickListener(this, handler, r, 3));
    }

    //*************PIRATES LET US PASS**********************************************************
    public final void pirateGoodJoss()
    {
        TextView title = (TextView) findViewById(R.id.eventTitle);
        TextView message = (TextView) findViewById(R.id.eventText);
        message.setText("Li Yuen's pirates, Taipan!!\n\nGood joss!! They let us be!!");
        if (soundEnabled) soundPool.play(soundIds[0], 1, 1, 0, 0, 1f);
        // Being let pass ends the encounter with no fight, so DelayedNavigationRunnable and
        // ClickDismissListener get mode 1 instead of the 0 that onResume uses.
        GlobalVars.gameActive = true;
        pirateEventActive = false;

        Handler handler = new Handler();
        DelayedNavigationRunnable r = new DelayedNavigationRunnable(this, title, 1);
        handler.postDelayed(r, delay*3L);
        message.setOnClickListener(new ClickDismissListener(this, handler, r, title, 1));
    }




      //*************REPAIR**ROUTINE********************************************************
    public final void repairPrompt(float rPrice)

    {
        RelativeLayout keypad;
        RelativeLayout menu_buttons;
        RelativeLayout banklayout;
        TextView bankEditText;
        Button bankButton;
        Button INFButton;
        Button backButton;
        TextView bankTextView;
        int damagePercent;
        float unitCost, worth;

        keypad = (RelativeLayout) findViewById(R.id.keypad);
        menu_buttons = (RelativeLayout) findViewById(R.id.menu_buttons);
        banklayout = (RelativeLayout) findViewById(R.id.banklayout);
        backButton = (Button) findViewById(R.id.btnReenter);
        INFButton = (Button) findViewById(R.id.btnCancel);
        bankButton = (Button) findViewById(R.id.btnConfirm);
        bankEditText = (TextView) findViewById(R.id.bankEditText);
        bankTextView = (TextView) findViewById(R.id.eventText);

        bankEditText.setText("");
        pendingAmount = 0;

        keypad.setVisibility(RelativeLayout.GONE);
        backButton.setVisibility(Button.GONE);
        banklayout.setVisibility(RelativeLayout.VISIBLE);
        bankButton.setVisibility(Button.VISIBLE);

        // The percent is rounded up. Example: damage 10 on a hold of 60 is 16.67%, so 100 minus 83
        // gives 17%.
        damagePercent = 100 - (int) (100.0f - (float) damage / shipHold * 100.0f);
        Random rand = new Random();
        // An rPrice of 0 means no price yet, so one is drawn from 0 to (turns+3)×15−1, for example
        // 0 to 59 on turn 1. A non-zero rPrice passed in is kept.
        if (rPrice==0) rPrice = rand.nextInt((turns+3)*60/4);
        // (turns+3)*25/4 is integer division. Example: turn 1, rPrice 20 and hold 60 give (25 +
        // 20) × 60 / 50 = 54 per point of damage.
        unitCost = ((turns+3)*25/4 + rPrice) * shipHold / 50.0f;
        // With the same numbers, damage 10 gives a full repair price of 10 × 54 + 1 = 541.
        worth = damage * unitCost + 1;
        String s5 = "Och, 'tis a pity to be "+damagePercent+"% damaged.\n";

        s5 += "\nWe can fix yer whole ship for "+formatMoney((int)worth)+",\n";
        s5 +=	"or make partial repairs if you wish.\n";
        s5 +=	"How much will ye spend?";
        bankTextView.setText(s5);

        Button b0 = (Button) findViewById(R.id.btn0);
        Button b1 = (Button) findViewById(R.id.btn1);
        Button b2 = (Button) findViewById(R.id.btn2);
        Button b3 = (Button) findViewById(R.id.btn3);
        Button b4 = (Button) findViewById(R.id.btn4);
        Button b5 = (Button) findViewById(R.id.btn5);
        Button b6 = (Button) findViewById(R.id.btn6);
        Button b7 = (Button) findViewById(R.id.btn7);
        Button b8 = (Button) findViewById(R.id.btn8);
        Button b9 = (Button) findViewById(R.id.btn9);
        Button clear = (Button) findViewById(R.id.btnClear);
        Button enter = (Button) findViewById(R.id.btnEnter);

        // For MainButtonListener, codes 11 to 20 are digits 0 to 9 and 21 is clear in the repair
        // dialog.
        b0.setOnClickListener(new MainButtonListener(this, 11));
        b1.setOnClickListener(new MainButtonListener(this, 12));
        b2.setOnClickListener(new MainButtonListener(this, 13));
        b3.setOnClickListener(new MainButtonListener(this, 14));
        b4.setOnClickListener(new MainButtonListener(this, 15));
        b5.setOnClickListener(new MainButtonListener(this, 16));
        b6.setOnClickListener(new MainButtonListener(this, 17));
        b7.setOnClickListener(new MainButtonListener(this, 18));
        b8.setOnClickListener(new MainButtonListener(this, 19));
        b9.setOnClickListener(new MainButtonListener(this, 20));
        clear.setOnClickListener(new MainButtonListener(this, 21));
        // Enter receives rPrice and unitCost, and confirm receives worth and unitCost, so every
        // later step uses the price drawn in this call.
        enter.setOnClickListener(new RepairPaymentClickListener(this, bankTextView, banklayout, rPrice, unitCost, menu_buttons, keypad));
        bankButton.setOnClickListener(new RepairPaymentClickListener(this, worth, unitCost, menu_buttons, keypad, banklayout, bankTextView));
        INFButton.setOnClickListener(new EventChoiceListener(this, keypad, menu_buttons, banklayout, bankTextView, 2));
    }
    //*******************************************************************************************

    //**************************BEATEN UP ROUTINE**************************************
    public final void beatenUp()
    {
        long stolen;
        
        // A robbery needs more than 25,000 in cash and a one-in-twenty draw.
        if ((randomint(20) == 0) && (cash > 25000))
        {
            RelativeLayout keypad = (RelativeLayout) findViewById(R.id.keypad);
            RelativeLayout menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);

            keypad.setVisibility(RelativeLayout.GONE);
            menuButtons.setVisibility(RelativeLayout.GONE);

            // Example: cash 70,000 gives a bound of 50,000, so 0 to 49,999 is taken.
            stolen = randomint((int)(cash / 1.4));
            String robText = "Bad joss!!\nYou've been beaten up and\nrobbed of ";
            robText += formatMoney(stolen);
            robText += " in cash, Taipan!!";

            cash = cash - stolen;
            refreshCashDisplay();
            if (soundEnabled) soundPool.play(soundIds[2], 1, 1, 0, 0, 1f);

            TextView message = (TextView) findViewById(R.id.eventText);
            message.setText(robText);
            eventPending = false;

            // Task 14 and tap code 8 continue the event sequence after the message.
            Handler handler = new Handler();
            MainDelayedTask rG    = new MainDelayedTask(this,14);
            handler.postDelayed(rG, delay*3L);
            eventText.setOnClickListener(new CancelableClickListener(this,handler, rG, 8));
            return;
        }
        // This line is reached only when no robbery happened. Step 10 then falls straight through
        // to step 11 in the same runRandomEvents call, because that check comes after this call returns.
        eventStep++;
    }
    //*****************************************************************************************************************************************************
    public final void shipCondition()
    {
        int conditionIndex,intactPercent;
        String condition[] = {"Critical", "Poor", "Fair", "Good", "Prime", "Perfect"};

        // intactPercent is the percent intact. Example: damage 10 and shipHold 60 give 84, and conditionIndex = 4
        // selects "Prime". Only 100 reaches index 5, "Perfect". Damage above shipHold makes intactPercent
        // negative, which is why conditionIndex is clamped at 0.
        intactPercent = 100 - (int) ((float) damage / shipHold * 100.0f);
        conditionIndex = intactPercent/20;
        if (conditionIndex < 0) conditionIndex = 0;
        String status = condition[conditionIndex] + ":" + intactPercent;
        TextView shipCondition = (TextView) findViewById(R.id.shipCondition);

        // Below 40% intact (index 0 or 1) the colours are swapped, so the status stands out as a
        // warning.
        if (conditionIndex <= 1)
        {
            shipCondition.setBackgroundColor(Color.rgb(0x00, 0xFF, 0x00));
            shipCondition.setTextColor(Color.rgb(0x15, 0x05, 0x17));
        }
        else
        {
            shipCondition.setTextColor(Color.rgb(0x00, 0xFF, 0x00));
            shipCondition.setBackgroundColor(Color.rgb(0x15, 0x05, 0x17));
        }

        shipCondition.setText(status);
    }

  //****************************************************************************************************************************************************
    //**********************DISPLAY PRICE UPDATE****************************************
    public final void priceDisplay()
    {
        TextView price1;
        TextView price2,price3,price4,price5;

         // priceDisplay also sets the title text, so any call to it replaces whatever title was
         // showing.
         price1 = (TextView)findViewById(R.id.eventTitle);
         price1.setText("Comprador's Report");

        price5 = (TextView)findViewById(R.id.priceprod4);
        price5.setText(""+(int)price[4]);
        price4 = (TextView)findViewById(R.id.priceprod3);
        price4.setText(""+(int)price[3]);
        price3 = (TextView)findViewById(R.id.priceprod2);
        price3.setText(""+(int)price[2]);

        // Only General Cargo shows a decimal. The format gives one decimal place, and a trailing
        // ".0" is dropped, so 5.0 shows as "5" and 5.5 stays "5.5".
        String temp = String.format("%2.1f",price[1]) ;
        if(temp.endsWith(".0")) temp = temp.substring(0, temp.length()-2);
        if(temp.endsWith(".")) temp = temp.substring(0, temp.length()-1);
        price2 = (TextView)findViewById(R.id.priceprod1);
        price2.setText(temp);
    }
    //*************************************************************************************

    //STORM SINKING EVENT
    public final void stormSinkingCheck()
    {
        Handler handler;
        MainDelayedTask r;
        String stormText;
        float sugar, gwailo;
        stormText = "Storm, Taipan!!\n\n     I think we're going down!!";
        eventText.setText(stormText);
        Random rand = new Random();
        // gwailo is three times the damage fraction, and sugar is a uniform draw in [0,1) scaled
        // by it. Below a third of shipHold in damage, sugar never reaches 1. Example: damage 30 on
        // a hold of 60 gives 1.5, so the chance of task 7 is one in three.
        gwailo = ((float) damage / shipHold * 3);
        sugar = rand.nextFloat();
        sugar = sugar * gwailo;
        // Task 7 runs when the scaled draw reaches 1, and task 8 otherwise, each after three
        // delays. No tap listener is set here, so the wait cannot be skipped.
        if (sugar >= 1)
          {
            handler = new Handler();
            r = new MainDelayedTask(this,7);
          }
    else
    {
       handler = new Handler();
       r = new MainDelayedTask(this,8);
    }
        handler.postDelayed(r,delay*3L);
    }

   //******** CARGO ADJUST ROUTINE**********************************************************

    public final void cargoDialog(int best, int hold)
    {
        Button confirm,cancel,reenter;
        RelativeLayout keypad,banklayout,tradebuttons;
        TextView message,amount;

        //messages
        message = (TextView) findViewById(R.id.eventText);

        //buttons
        confirm = (Button) findViewById(R.id.btnConfirm);
        cancel = (Button) findViewById(R.id.btnCancel);
        reenter = (Button) findViewById(R.id.btnReenter);

        amount = (TextView) findViewById(R.id.bankEditText);

        //layouts
        keypad = (RelativeLayout) findViewById(R.id.keypad);
        tradebuttons = (RelativeLayout) findViewById(R.id.tradebuttons);
        banklayout = (RelativeLayout) findViewById(R.id.banklayout);

        Button b0 = (Button) findViewById(R.id.btn0);
        Button b1 = (Button) findViewById(R.id.btn1);
        Button b2 = (Button) findViewById(R.id.btn2);
        Button b3 = (Button) findViewById(R.id.btn3);
        Button b4 = (Button) findViewById(R.id.btn4);
        Button b5 = (Button) findViewById(R.id.btn5);
        Button b6 = (Button) findViewById(R.id.btn6);
        Button b7 = (Button) findViewById(R.id.btn7);
        Button b8 = (Button) findViewById(R.id.btn8);
        Button b9 = (Button) findViewById(R.id.btn9);
        Button clear = (Button) findViewById(R.id.btnClear);
        Button enter = (Button) findViewById(R.id.btnEnter);

        // A hold of 2 makes the re-enter button INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        reenter.setVisibility(Button.VISIBLE);
        confirm.setVisibility(Button.VISIBLE);
        amount.setText("");
        pendingAmount = 0;
        if (hold == 2) reenter.setVisibility(Button.INVISIBLE);

        // This keypad's digits are spread over three listener classes: codes 25 to 27 of
        // MainButtonListener, code 1 of KeypadClickListener, and codes 0 to 6 of
        // MenuClickListener4, the last of these being clear. Each code must match what its class
        // expects.
        b0.setOnClickListener(new MainButtonListener(this, 25));
        b1.setOnClickListener(new MainButtonListener(this, 26));
        b2.setOnClickListener(new MainButtonListener(this, 27));
        b3.setOnClickListener(new KeypadClickListener(this, 1));
        b4.setOnClickListener(new MenuClickListener4(this, 0));
        b5.setOnClickListener(new MenuClickListener4(this, 1));
        b6.setOnClickListener(new MenuClickListener4(this, 2));
        b7.setOnClickListener(new MenuClickListener4(this, 3));
        b8.setOnClickListener(new MenuClickListener4(this, 4));
        b9.setOnClickListener(new MenuClickListener4(this, 5));
        clear.setOnClickListener(new MenuClickListener4(this, 6));
        // Enter and confirm both get MainMenuListener, told apart by their argument order. Confirm
        // also carries code 1.
        enter.setOnClickListener(new MainMenuListener(this, hold, best, keypad, banklayout, tradebuttons, message));
        confirm.setOnClickListener(new MainMenuListener(this, keypad, banklayout, tradebuttons, hold, best, message, 1));
        cancel.setOnClickListener(new EventChoiceListener(this, keypad, banklayout, tradebuttons, message, 6));


    }


//******************************************************************************************************************

    public final void refreshHoldDisplay()
   {
       final TextView say4,say3,say2,say1, HouseB, HouseL;

       say1 = (TextView) findViewById(R.id.hold1);
       say1.setText(""+holdSpace[1]);
       say2 = (TextView) findViewById(R.id.hold2);
       say2.setText(""+holdSpace[2]);
       say3 = (TextView) findViewById(R.id.hold3);
       say3.setText(""+holdSpace[3]);
       say4 = (TextView) findViewById(R.id.hold4);
       say4.setText(""+holdSpace[4]);

       int used;
       int b2;

       // Example: a hold of 60 with 2 guns and 15 units of cargo leaves 60 − (20 + 15) = 25.
       b2 = shipHold;
       used = holdSpace[1] + holdSpace[2] + holdSpace[3] + holdSpace[4];
       spaceLeft = b2 - (guns *10 + used);
                        // A negative result shows the "full" text in swapped colours instead of a
                        // number. spaceLeft itself keeps the negative value.
                        if (!(spaceLeft < 0))
                  {
                        HouseB = (TextView) findViewById(R.id.shipSpaceLeft);
                        HouseB.setBackgroundColor(Color.rgb(0x00, 0x00, 0x00));
                        HouseB.setTextColor(Color.rgb(0x00, 0xFF, 0x00));
                        HouseB.setText(""+spaceLeft);
                  }
                  else
                  {
                      HouseB = (TextView) findViewById(R.id.shipSpaceLeft);
                      HouseB.setBackgroundColor(Color.rgb(0x00, 0xFF, 0x00));
                      HouseB.setTextColor(Color.rgb(0x00, 0x00, 0x00));

                      HouseB.setText(R.string.full);
                  }


       HouseL = (TextView) findViewById(R.id.shipGuns);
       HouseL.setText(""+guns);
   }

//**********************************************************************************



   //***************************MOVE CARGO DIALOG ROUTINE**************************************************************

    public final void moveCargoDialog(int good, int direction)
    //good=Product
    //direction=0 CARGO TO WAREHOUSE
    //direction=1 CARGO TO SHIP

    {
        RelativeLayout keypad,banklayout,menuButtons;
        Button confirm,cancel,reenter;
        // Goods are indexed 1 to 4 here, like price and holdSpace, and Opium becomes Tea when
        // altNames is set.
        String[] say = {null, "General Cargo", "Arms", "Silk", "Opium"};
        if (altNames)say[4] = getString(R.string.tea);

        keypad = (RelativeLayout) findViewById(R.id.keypad);
        banklayout = (RelativeLayout) findViewById(R.id.banklayout);
        menuButtons = (RelativeLayout) findViewById(R.id.menu_buttons);
        confirm = (Button) findViewById(R.id.btnConfirm);
        cancel = (Button) findViewById(R.id.btnCancel);
        reenter = (Button) findViewById(R.id.btnReenter);

        TextView amount = (TextView) findViewById(R.id.bankEditText);
        TextView message = (TextView) findViewById(R.id.eventText);

        amount.setText("");
        pendingAmount = 0;

        keypad.setVisibility(RelativeLayout.GONE);
        menuButtons.setVisibility(RelativeLayout.GONE);
        banklayout.setVisibility(RelativeLayout.VISIBLE);
        reenter.setVisibility(Button.GONE);
        confirm.setVisibility(Button.VISIBLE);

        String s4;
        // Direction 0 asks to move to the warehouse and direction 1 to move aboard. General Cargo
        // gets slightly different wording for direction 1.
        if(direction==0)
        {
            s4 = "How much ";
            if(good != 1)s4 += say[good];
            else s4 += say[good];
            s4 += " shall I move to the warehouse, Taipan?";
        }
        else 	{
            s4 = "How much ";
            s4 += say[good];
            if(good != 1) s4 += " shall I move aboard ship, Taipan?";
            else 	s4 += " shall I move to the ship, Taipan?";
        }
        message.setText(s4);

        Button b0 = (Button) findViewById(R.id.btn0);
        Button b1 = (Button) findViewById(R.id.btn1);
        Button b2 = (Button) findViewById(R.id.btn2);
        Button b3 = (Button) findViewById(R.id.btn3);
        Button b4 = (Button) findViewById(R.id.btn4);
        Button b5 = (Button) findViewById(R.id.btn5);
        Button b6 = (Button) findViewById(R.id.btn6);
        Button b7 = (Button) findViewById(R.id.btn7);
        Button b8 = (Button) findViewById(R.id.btn8);
        Button b9 = (Button) findViewById(R.id.btn9);
        Button clear = (Button) findViewById(R.id.btnClear);
        Button enter = (Button) findViewById(R.id.btnEnter);

        // For MenuClickListener4, codes 8 to 15 are digits 0 to 7, and digits 8 and 9 use 17 and
        // 18. Code 16 is what the retire button uses in onCreate. 19 is clear.
        b0.setOnClickListener(new MenuClickListener4(this, 8));
        b1.setOnClickListener(new MenuClickListener4(this, 9));
        b2.setOnClickListener(new MenuClickListener4(this, 10));
        b3.setOnClickListener(new MenuClickListener4(this, 11));
        b4.setOnClickListener(new MenuClickListener4(this, 12));
        b5.setOnClickListener(new MenuClickListener4(this, 13));
        b6.setOnClickListener(new MenuClickListener4(this, 14));
        b7.setOnClickListener(new MenuClickListener4(this, 15));
        b8.setOnClickListener(new MenuClickListener4(this, 17));
        b9.setOnClickListener(new MenuClickListener4(this, 18));
        clear.setOnClickListener(new MenuClickListener4(this, 19));
        // The three MainMenuListener overloads are told apart by argument order, and confirm
        // carries code 3.
        enter.setOnClickListener(new MainMenuListener(this,direction,good,message,banklayout,keypad, menuButtons));
        confirm.setOnClickListener(new MainMenuListener(this,keypad,menuButtons,banklayout,direction,good ,message,3));
        cancel.setOnClickListener(new MainMenuListener(this,keypad,menuButtons,banklayout,message,good,direction));
    }

   //*******************************************************************************************

    @Override
    public final void onDestroy()
    {
        if (adView != null) adView.a();
        // soundPool is created in onCreate, so it is released here before the superclass call.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        if (adView != null) adView.c();
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (adView != null) adView.d();
        // A battleResult of 0 means no fight outcome is waiting, so a normal resume only resumes
        // the ad view.
        if (GlobalVars.battleResult == 0) return;

        // The battle may have changed guns, damage and cargo. They are copied back from GlobalVars
        // and redrawn before the outcome message.
        guns = GlobalVars.guns;
        damage = GlobalVars.damage;
        holdSpace[1] = GlobalVars.hold1;
        int delayFactor = 2;
        holdSpace[2] = GlobalVars.hold2;
        holdSpace[3] = GlobalVars.hold3;
        holdSpace[4] = GlobalVars.hold4;
        refreshHoldDisplay();
        shipCondition();

        TextView message = (TextView) findViewById(R.id.eventText);
        message.setText("");
        // Results 2 to 5 each choose a message. Result 2 adds booty, and other values leave the
        // text empty.
        if (GlobalVars.battleResult == 2)
        {
            int pirates = GlobalVars.pirateCount;
            int bonus = randomint(1000) + 250;
            // turns / 4L is whole division. Example: turn 9 and 10 pirates give 2 × 1000 × 10 =
            // 20,000, plus a bonus of 250 to 1,249. Before turn 4 only the bonus is paid.
            long booty = turns / 4L * 1000L * pirates + bonus;
            message.setText("We captured some booty\nIt's worth " + formatMoney(booty) + "!");
            cash += (int) booty;
            if (soundEnabled) soundPool.play(soundIds[1], 1, 1, 0, 0, 1f);
        }
        if (GlobalVars.battleResult == 3) message.setText("Li Yuen's fleet drove them off!");
        if (GlobalVars.battleResult == 4) message.setText("We made it, Taipan!!");
        // The else belongs only to the result-5 test, so result 5 keeps a factor of 2 and every
        // other result waits three delays.
        if (GlobalVars.battleResult == 5) message.setText("The buggers got us, Taipan!!!\nIt's all over, now!!!");
        else delayFactor = 3;

        TextView title = (TextView) findViewById(R.id.eventTitle);
        // Results 3 and above hide the event title while the message shows.
        if (GlobalVars.battleResult >= 3) title.setVisibility(View.INVISIBLE);
        // Only a result of 4 with sound on posts MainDelayedTask code 2 after 300 ms, alongside
        // the main delayed step.
        if (GlobalVars.battleResult == 4 && soundEnabled)
            new Handler().postDelayed(new MainDelayedTask(this, 2), 300L);

        // resumeDone is cleared before the navigation step is posted. A tap, through
        // ClickDismissListener with the same handler and runnable, can skip the wait.
        resumeDone = false;
        Handler handler = new Handler();
        DelayedNavigationRunnable r = new DelayedNavigationRunnable(this, title, 0);
        handler.postDelayed(r, (long) delay * delayFactor);
        message.setOnClickListener(new ClickDismissListener(this, handler, r, title, 0));
    }

}
