/*
 * Robolectric tests of the title screen, with the static GlobalVars flags reset before each test.
 * New must clear the active-game flag and open Start, and Continue is enabled only by a stored
 * active game, which it reopens in Main. Stored options must be loaded into memory on creation,
 * and Back must go to the home screen.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void freshStart() {
        GlobalVars.gameActive = false;
        GlobalVars.sound = GlobalVars.keySound = GlobalVars.gameSpeed = GlobalVars.battleSound = GlobalVars.cargo = false;
    }

    private static Splash splash() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void newMarksGameInactiveAndOpensStart() {
        // Set true first, so the false after clicking New proves that New clears it.
        GlobalVars.gameActive = true;
        Splash splash = splash();
        splash.findViewById(R.id.New).performClick();
        assertFalse(GlobalVars.gameActive);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, GameRun.next(splash, Start.class).getIntent().getFlags());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void continueOnlyWithActiveGameOpensSavedGame() {
        // With the memory flag false and nothing stored, Continue starts disabled.
        assertFalse(splash().findViewById(R.id.Continue).isEnabled());

        Main main = GameRun.newGame("Jardine", 1).get();
        // 1234 differs from every level's starting cash (400, 0 or 1131), so reading it back
        // proves the saved game was restored rather than a new one begun.
        main.cash = 1234;
        main.onBackPressed();
        main.findViewById(R.id.btnYes).performClick();   // save and exit
        GlobalVars.gameActive = false;                    // as after a restart: the stored flag decides

        Splash splash = splash();
        assertTrue(splash.findViewById(R.id.Continue).isEnabled());
        splash.findViewById(R.id.Continue).performClick();
        // Unlike New and Options, Continue leaves Splash running.
        assertFalse(splash.isFinishing());
        Main resumed = GameRun.next(splash, Main.class).get();
        // Idling the main looper for five seconds runs any posted or delayed tasks due in that
        // time before the restored fields are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1234, resumed.cash);
        assertEquals("Jardine", resumed.playerName);
    }

    @Test
    public void storedOptionsLoadedAndOptionsButton() {
        RuntimeEnvironment.getApplication().getSharedPreferences("taipan", Context.MODE_PRIVATE).edit()
                .putBoolean("gameSound", true).putBoolean("gameKeySound", true).putBoolean("gameSpeed", true)
                .putBoolean("gameBattleSound", true).putBoolean("gameCargo", true).commit();
        Splash splash = splash();
        assertTrue(GlobalVars.sound && GlobalVars.keySound && GlobalVars.gameSpeed
                && GlobalVars.battleSound && GlobalVars.cargo);
        assertTrue(splash.soundEnabled);
        splash.findViewById(R.id.Options).performClick();
        GameRun.next(splash, Options.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backGoesHome() {
        Splash splash = splash();
        // Back sends the home intent instead of finishing, so Splash stays alive beneath it.
        splash.onBackPressed();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(splash.isFinishing());
    }
}
