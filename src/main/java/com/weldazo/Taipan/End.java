/*
 * Shows the end-of-game summary. It reads the player's final state from the static fields of
 * GlobalVars, marks the game as no longer active in memory, and works out a score from net worth
 * and months traded. onCreate fills the net cash, ship, time, score and comment views and
 * highlights one rank title according to the score. The sound pool is built in onCreate and
 * released in onDestroy.
 */
package com.weldazo.Taipan;

import util.FontHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import handlers.ReturnClickListener;

import java.text.DecimalFormat;

public class End extends Activity {
    public final int[] sounds = new int[2];
    /**
     * Captured once when the activity object is constructed, so a later change to GlobalVars.sound
     * is not seen here.
     */
    public final boolean soundEnabled = GlobalVars.sound;
    public SoundPool soundPool;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.final_activity);

        FontHelper.applyFont( findViewById( R.id.finalLayout ), getAssets() );

        // Splash reads the stored gameActive flag only while this is false.
        GlobalVars.gameActive = false;

        // Set up sound pool
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        sounds[0] = soundPool.load(this, R.raw.gongbang, 1);

        int shipsize = GlobalVars.shipSize;
        int guns = GlobalVars.guns;

        int madeTrade = GlobalVars.elapsedMonths;
        // Zero months would make the divisor in the score below zero, so 99 is used instead. That
        // reads as 8 years and 3 months.
        if (madeTrade == 0) { madeTrade = 99; }

        int elapsedYears = madeTrade / 12;
        // This is the remainder after whole years. For example, 26 months gives 2 years and 2
        // months.
        int totalMonths = madeTrade - (elapsedYears*12);

        long debt = GlobalVars.loan;
        // A negative loan is treated as no debt rather than as an asset.
        if ( debt < 0 ) { debt = 0; }

        long actualCash = (GlobalVars.cashOnHand + GlobalVars.bankBalance) - debt;
        // A loan of Long.MAX_VALUE forces the lowest possible net cash, which makes the score
        // negative.
        if ( GlobalVars.loan == Long.MAX_VALUE ) { actualCash = Long.MIN_VALUE; }

        long tempCash = actualCash / 100;

        // Net cash in hundreds is divided by the months raised to 1.1, and the cast truncates the
        // result. For example, 1,000,000 over 10 months gives 10000 / 12.59, or 794.
        int score = (int)(tempCash / Math.pow(madeTrade, 1.1));

        // Display net cash
        TextView finalNetCash = findViewById(R.id.finalstockholdings);

        StringBuilder cashTotal = new StringBuilder("Net Cash : ");

        DecimalFormat format;

        // Totals of a million or more are shown as a short mantissa plus a word. Smaller totals,
        // including negative ones, are printed in full.
        if (actualCash >= 1000000) {

            // Trace for 2,345,678: log10 is about 6.37, so ordersOfMagnitude is 6 and thousands is
            // 6. d is 10^4, and the mantissa comes out as 2.345678.
            long ordersOfMagnitude = (int) Math.log10( actualCash);
            // The magnitude is rounded down to a multiple of three and capped at 12, so trillions
            // are the largest unit.
            long thousands = Math.min((int) (ordersOfMagnitude / 3) * 3, 12);

            double d = Math.pow(10, ordersOfMagnitude - 2);
            double mantissa = (actualCash / d) * d / Math.pow(10, thousands);

            // Mantissas under 10 keep up to two decimals, so 2.345678 prints as 2.35. Larger
            // mantissas keep one decimal.
            if ( mantissa < 10 ) {
                format = new DecimalFormat("#0.0#");
            } else {
                format = new DecimalFormat("#0.0");
            }

            String netCash = format.format( mantissa );

            // Above 10^14 the value stays in trillions. For example, 10^15 shows as 1000.0
            // Trillion.
            if ( ordersOfMagnitude >= 12 ) {
                netCash = netCash + " Trillion";
            } else if ( ordersOfMagnitude >= 9 ) {
                netCash = netCash + " Billion";
            } else if ( ordersOfMagnitude >= 6 ) {
                netCash = netCash + " Million";
            }

            cashTotal.append( netCash );

        } else {
            cashTotal.append( String.valueOf( actualCash ) );
        }

        finalNetCash.setText( cashTotal.toString() );

        // Display ship size and guns
        TextView value = findViewById(R.id.finalguns);
        String plurals =" guns";
        if (guns == 1) { plurals=" gun"; }
        value.setText("Ship size : "+shipsize+" units with "+guns+plurals);

        // Display total time
        TextView time = findViewById(R.id.finaltime);
        String years = "s";
        // The singular form is used only when the count is at most 1 but not 0, so a count of 0
        // reads as plural.
        if (elapsedYears <= 1 && elapsedYears != 0) {years = "";}
        String months = "s";
        if (totalMonths <= 1 && totalMonths != 0) {months = "";}
        time.setText("You traded for "+elapsedYears+" year"+years+" and " +totalMonths+" month"+ months);

        TextView totalScore = findViewById(R.id.finalscore);
        totalScore.setText("Your score is: "+score+".");

        String comment = "";

        // Scores from 0 to 98 get the land job remark and negative scores get the crew remark. At
        // 99 or more the comment view is removed from the layout.
        if (score < 99 && score >= 0) { comment = "Have you considered a land based job?"; }
        if (score < 0) { comment = "The crew has requested that you stay on shore for their safety !!"; }

        TextView scoreComment = findViewById(R.id.finalComment);
        if (score < 99) {
            scoreComment.setText(comment);
        } else {
            scoreComment.setVisibility(View.GONE);
        }

        String[] title = new String[5];
        title[0] = "Ma Tsu";
        title[1] = "Master Taipan";
        title[2] = "Taipan";
        title[3] = "Compradore";
        title[4] = "Galley Hand";

        // The five bands below are disjoint and cover every int, so exactly one title view turns
        // green with black text and shows its name.
        if (score >= 50000) {
            TextView finalMatsu = findViewById(R.id.matsu);
            finalMatsu.setBackgroundColor(Color.rgb(0, 255, 0));
            finalMatsu.setTextColor(Color.rgb(0, 0, 0));
            finalMatsu.setText(title[0]);
        }

        if (score >= 8000 && score <= 49999) {
            TextView finalMasterTaipan = findViewById(R.id.mastertaipan);
            finalMasterTaipan.setBackgroundColor( Color.rgb(0, 255, 0) );
            finalMasterTaipan.setTextColor( Color.rgb(0, 0, 0) );
            finalMasterTaipan.setText(title[1]);
        }

        if (score >= 1000 && score <= 7999) {
            TextView finalCompradore = findViewById(R.id.taipan);
            finalCompradore.setBackgroundColor(Color.rgb(0, 255, 0));
            finalCompradore.setTextColor(Color.rgb(0, 0, 0));
            finalCompradore.setText(title[2]);
        }

        if (score >= 500 && score <= 999) {
            TextView finalCompradore = findViewById(R.id.compradore);
            finalCompradore.setBackgroundColor(Color.rgb(0, 255, 0));
            finalCompradore.setTextColor(Color.rgb(0, 0, 0));
            finalCompradore.setText(title[3]);
        }

        if (score < 500) {
            TextView finalGalleyHand = findViewById(R.id.galleyhand);
            finalGalleyHand.setBackgroundColor(Color.rgb(0, 255, 0));
            finalGalleyHand.setTextColor(Color.rgb(0, 0, 0));
            finalGalleyHand.setText(title[4]);
        }

        Button returnButton = findViewById(R.id.returnbutton);
        returnButton.setOnClickListener(new ReturnClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        // Back returns to Splash and finishes this screen, so the summary does not stay on the
        // back stack.
        Intent mainmenu = new Intent();
        mainmenu.setClass(this, Splash.class);
        startActivity(mainmenu);
        finish();
        return;
    }

    @Override
    public final void onDestroy() {
        // Frees the pool created in onCreate.
        soundPool.release();
        super.onDestroy();
    }
}
