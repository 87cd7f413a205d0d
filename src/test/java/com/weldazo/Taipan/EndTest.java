/*
 * Retires a new game holding chosen cash, bank, debt, guns and months, then checks what the End
 * screen shows and where its two exits lead. retire builds a game through GameRun.newGame and
 * overwrites Main's fields. It then taps the two confirming buttons, idles the main looper, and
 * hands back the End activity that Main started. The table test feeds each row through retire and
 * compares four texts, the comment line and which of the five rank views is lit. The other two
 * tests only check which activity End starts next.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndTest {
    /**
     * Rank views in the order the expected index of each row refers to: index 0 is matsu and index
     * 4 is galleyhand.
     */
    private static final int[] RANKS = {R.id.matsu, R.id.mastertaipan, R.id.taipan, R.id.compradore, R.id.galleyhand};

    /** Splash > New > Start > Begin, then the player retires (Retire > Yes) holding these values. */
    private static End retire(long cash, long bank, long debt, int guns, int turns) {
        Main main = GameRun.newGame("Jardine", 1).get();
        // The fields are set after the game is built, so they replace the new game's starting
        // values and are what the retire path reads.
        main.cash = cash;
        main.bank = bank;
        main.debt = debt;
        main.guns = guns;
        main.turns = turns;
        main.findViewById(R.id.btnLoan).performClick();
        main.findViewById(R.id.btnYes).performClick();
        // Three of Main's delays are idled so the steps posted after the confirmation have run;
        // without the wait Main is not yet finishing and next would find no End intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3L * main.delay));
        assertTrue(main.isFinishing());
        return GameRun.next(main, End.class).get();
    }

    private static String text(End end, int id) {
        return ((TextView) end.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFinalStatusAndOneRank() {
        // {cash, bank, debt, guns, months, net cash, ship line, time, score, comment (null: hidden), rank}
        Object[][] cases = {
            {0L, 0L, 5000L, 0, 12, "-5000", "60 units with 0 guns", "1 year and 0 months", -3,
                "The crew has requested that you stay on shore for their safety !!", 4},
            {50000L, 0L, -900L, 1, 0, "50000", "60 units with 1 gun", "8 years and 3 months", 3,
                "Have you considered a land based job?", 4},
            {700000L, 400000L, 100000L, 10, 12, "1.0 Million", "60 units with 10 guns", "1 year and 0 months", 649,
                null, 3},
            {2000000000L, 500000000L, 0L, 30, 25, "2.5 Billion", "60 units with 30 guns", "2 years and 1 month", 724779,
                null, 0},
        };
        for (Object[] c : cases) {
            End end = retire((Long) c[0], (Long) c[1], (Long) c[2], (Integer) c[3], (Integer) c[4]);
            // Third row traced: 700000 + 400000 - 100000 = 1000000, shown as "1.0 Million". Fourth
            // row: 2000000000 + 500000000 - 0 is shown as "2.5 Billion".
            assertEquals("Net Cash : " + c[5], text(end, R.id.finalstockholdings));
            assertEquals("Ship size : " + c[6], text(end, R.id.finalguns));
            assertEquals("You traded for " + c[7], text(end, R.id.finaltime));
            assertEquals("Your score is: " + c[8] + ".", text(end, R.id.finalscore));
            View comment = end.findViewById(R.id.finalComment);
            // A null comment means the view must be GONE, and its text is then not compared.
            if (c[9] == null) assertEquals(View.GONE, comment.getVisibility());
            else assertEquals(c[9], text(end, R.id.finalComment));
            for (int i = 0; i < RANKS.length; i++) {
                View rank = end.findViewById(RANKS[i]);
                // A rank counts as lit only when its background is a ColorDrawable of exactly this
                // colour; any other drawable type, or no background, counts as unlit.
                boolean lit = rank.getBackground() instanceof ColorDrawable
                        && ((ColorDrawable) rank.getBackground()).getColor() == 0xFF00FF00;
                // Exactly one rank may be lit per row: each index must be lit when it equals the
                // expected rank and unlit otherwise.
                assertEquals("rank " + i + " of case " + c[8], i == (Integer) c[10], lit);
            }
        }
    }

    @Test
    public void returnOpensStart() {
        End end = retire(400, 0, 5000, 0, 1);
        end.findViewById(R.id.returnbutton).performClick();
        // next already asserts the started class, so no further check is needed here.
        GameRun.next(end, Start.class);
    }

    @Test
    public void backOpensSplash() {
        End end = retire(400, 0, 5000, 0, 1);
        // Back is sent straight to End, which must both start Splash and finish itself.
        end.onBackPressed();
        GameRun.next(end, Splash.class);
        assertTrue(end.isFinishing());
    }
}
