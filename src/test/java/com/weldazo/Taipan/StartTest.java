/*
 * Robolectric tests of the Start screen, reached from Splash by New. The name field must update
 * defaultName as text changes, and startBackBtn must store that name in GlobalVars and open Main.
 * A table checks each level's starting values, and Back must return to Splash.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static Start start() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.New).performClick();
        return GameRun.next(splash, Start.class).get();
    }

    @Test
    public void typedNameBecomesThePlayersName() {
        Start start = start();
        assertEquals("Taipan", start.defaultName);
        ((EditText) start.findViewById(R.id.startTaipanName)).setText("Jardine");
        assertEquals("Jardine", start.defaultName);
        start.findViewById(R.id.startBackBtn).performClick();
        assertEquals("Jardine", GlobalVars.playerName);
        assertEquals("Jardine", GameRun.next(start, Main.class).get().playerName);
    }

    @Test
    public void beginOpensMainWithTheLevelsStartingValues() {
        // {level radio, cash, debt, guns}; the special name overrides the radio with level 3
        Object[][] cases = {{"Jardine", 1, 1, 400L, 5000L, 0}, {"Jardine", 2, 2, 0L, 0L, 5},
                {"Harborlight", 2, 3, 1131L, 2500L, 3}};
        for (Object[] c : cases) {
            // Non-zero values are set first, so the zeros checked below show that a new game
            // resets them.
            GlobalVars.battleResult = 5;
            GlobalVars.damage = 7;
            Main main = GameRun.newGame((String) c[0], (Integer) c[1]).get();
            assertEquals(c[2], GlobalVars.gameLevel);
            assertEquals(0, GlobalVars.battleResult);
            assertEquals(0, GlobalVars.damage);
            assertEquals(c[3], main.cash);
            assertEquals(c[4], main.debt);
            assertEquals(c[5], main.guns);
        }
    }

    @Test
    public void backReturnsToSplash() {
        Start start = start();
        start.onBackPressed();
        Intent back = shadowOf(start).getNextStartedActivity();
        assertEquals(Splash.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(start.isFinishing());
    }
}
