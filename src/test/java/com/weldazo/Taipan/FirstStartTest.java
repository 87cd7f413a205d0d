/*
 * Starts a level-1 game through GameRun and checks Main's opening state: 400 cash, 5000 debt, Hong
 * Kong in January 1860, the typed name on the ship and the donation request as the first event.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @Test
    public void newGameOpensMainInHongKong() {
        Main main = GameRun.newGame("Jardine", 1).get();
        // Idling runs what Main posted while starting, so the first event text is in place before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(400, main.cash);
        assertEquals(5000, main.debt);
        assertEquals("Hong Kong", text(main, R.id.txtPrt));
        assertEquals("Jan", text(main, R.id.txtMonth).trim());
        assertEquals("1860", text(main, R.id.txtYear).trim());
        assertTrue(text(main, R.id.txtShipName).contains("Jardine"));
        assertTrue(text(main, R.id.eventText).contains("Li Yuen asks"));
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
