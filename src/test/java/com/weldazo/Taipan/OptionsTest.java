/*
 * Robolectric tests that open the options screen from Splash and check how its controls change the
 * static option flags in GlobalVars. Check boxes toggle one flag each, and the sound box also
 * enables or disables the key-sound and battle-sound boxes. A new Splash must read the options
 * back from the "taipan" shared preferences after Options pauses. The other tests cover the about
 * dialog, the two buttons that open store links with a fallback to web links, and Back.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * GlobalVars fields are static and can carry over from an earlier test, so every flag is
     * cleared first. The traces below assume each flag starts false.
     */
    @Before
    public void allOff() {
        GlobalVars.sound = GlobalVars.keySound = GlobalVars.gameSpeed = GlobalVars.battleSound = GlobalVars.cargo = false;
    }

    /** Splash > Options, created and resumed. */
    private static ActivityController<Options> options() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.Options).performClick();
        return GameRun.next(splash, Options.class);
    }

    @Test
    public void checkBoxesSetTheirOptionsAndSoundGatesTwo() {
        Options options = options().get();
        assertEquals(View.GONE, options.findViewById(R.id.llOpt5).getVisibility());
        options.findViewById(R.id.optKeySound).performClick();
        options.findViewById(R.id.optSpeed).performClick();
        options.findViewById(R.id.optBattleSound).performClick();
        options.findViewById(R.id.optCargo).performClick();
        assertTrue(GlobalVars.keySound && GlobalVars.gameSpeed && GlobalVars.battleSound && GlobalVars.cargo);
        // A second click clears the flag, so the boxes toggle rather than only set.
        options.findViewById(R.id.optSpeed).performClick();
        assertFalse(GlobalVars.gameSpeed);

        // Sound starts false, so these three clicks turn it on, off, then on, and soundEnabled
        // must follow GlobalVars.sound each time.
        options.findViewById(R.id.optSound).performClick();
        assertTrue(GlobalVars.sound && options.soundEnabled);
        options.findViewById(R.id.optSound).performClick();
        assertFalse(GlobalVars.sound || options.soundEnabled);
        // With sound off, the key-sound and battle-sound boxes are disabled while the speed box
        // stays enabled.
        assertFalse(options.findViewById(R.id.optKeySound).isEnabled());
        assertFalse(options.findViewById(R.id.optBattleSound).isEnabled());
        assertTrue(options.findViewById(R.id.optSpeed).isEnabled());
        options.findViewById(R.id.optSound).performClick();
        assertTrue(options.findViewById(R.id.optKeySound).isEnabled());
        assertTrue(options.findViewById(R.id.optBattleSound).isEnabled());
    }

    @Test
    public void savedOnPauseAndReadBySplash() {
        // Mode 0 is Context.MODE_PRIVATE. The Splash built in options() loads this stored true
        // into GlobalVars.cargo, so the false asserted next can only come from Options.
        RuntimeEnvironment.getApplication().getSharedPreferences("taipan", 0).edit()
                .putBoolean("gameCargo", true).commit();   // the stored cargo option is cleared when Options opens
        ActivityController<Options> controller = options();
        assertFalse(GlobalVars.cargo);
        Options options = controller.get();
        options.findViewById(R.id.optSound).performClick();
        options.findViewById(R.id.optBattleSound).performClick();
        controller.pause();
        // Memory is wiped and cargo is forced true. After the new Splash loads, sound and battle
        // sound can then come only from storage, and cargo reads false only if Splash overwrites
        // memory with the stored value.
        allOff();
        GlobalVars.cargo = true;
        Robolectric.buildActivity(Splash.class).setup();
        assertTrue(GlobalVars.sound && GlobalVars.battleSound);
        assertFalse(GlobalVars.keySound || GlobalVars.gameSpeed || GlobalVars.cargo);
    }

    @Test
    public void aboutDialogShowsMailLinkAndClosesOnTap() {
        Options options = options().get();
        options.findViewById(R.id.Back).performClick();
        // The button with id Back opens the about dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView mail = dialog.findViewById(R.id.aboutEmail);
        assertEquals("Send the developer an e-mail", mail.getText().toString());
        // The cast requires the e-mail text to be a Spanned, and links[0] requires at least one
        // URLSpan in it.
        URLSpan[] links = ((Spanned) mail.getText()).getSpans(0, mail.length(), URLSpan.class);
        assertEquals("mailto:developer@example.com?subject=Taipan", links[0].getURL());
        dialog.findViewById(R.id.aboutScreen).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linkButtonsOpenStoreOrElseWebLink() {
        Options options = options().get();
        options.findViewById(R.id.Help).performClick();
        // Activity checks are still off, so Robolectric records the market-scheme intents as
        // started.
        assertView(options, "market://details?id=com.weldazo.Taipan");
        options.findViewById(R.id.Reset).performClick();
        assertView(options, "market://search?q=pub:Weldazo");

        // No store app: only a browser handles the web links, so the store link throws and the web link opens.
        Application app = RuntimeEnvironment.getApplication();
        // With checks on, startActivity throws ActivityNotFoundException for any intent that no
        // registered activity resolves.
        shadowOf(app).checkActivities(true);
        // Registers a browser for a VIEW intent on each web link string, so only those two resolve
        // and the market intents still have no handler.
        for (int id : new int[] {R.string.appWebLink, R.string.devWebLink}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(id))), browser);
        }
        options.findViewById(R.id.Help).performClick();
        assertView(options, "https://play.google.com/store/apps/details?id=com.weldazo.Taipan");
        options.findViewById(R.id.Reset).performClick();
        assertView(options, "https://play.google.com/store/apps/developer?id=Weldazo");
    }

    private static void assertView(Options options, String url) {
        // getNextStartedActivity removes and returns the oldest recorded start, so calls must
        // follow click order. If nothing was started it returns null and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void backReturnsToSplash() {
        Options options = options().get();
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, because assertEquals compares the
        // whole flag set.
        options.onBackPressed();
        Intent back = shadowOf(options).getNextStartedActivity();
        assertEquals(Splash.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(options.isFinishing());
    }
}
