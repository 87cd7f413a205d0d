/*
 * Holds the game's shared state as static fields that the activities read and write directly.
 * These include the finances, ship, elapsed time and the option flags that Options saves and
 * Splash loads.
 */
package com.weldazo.Taipan;

import android.app.Activity;

public class GlobalVars extends Activity {

    // Global variables
    public static int battleResult;

    public static boolean gameActive = false;

    public static int hold1 = 0;
    public static int pirateCount = 0;
    public static int battleType = 0;

    public static String playerName;

    public static long cashOnHand;
    public static long bankBalance;

    public static long loan;

    public static int hold2;
    public static int damage;

    public static int hold4;

    public static int hold3;
    public static int shipSize;

    public static int guns;

    /**
     * Starts at 1. End reads it as the number of months traded.
     */
    public static int elapsedMonths = 1;
    public static int year = 1;
    public static int gameLevel = 1;

    // Game options
    public static boolean battleSound;
    public static boolean keySound;
    public static boolean sound;
    public static boolean gameSpeed;
    public static boolean cargo;
}
