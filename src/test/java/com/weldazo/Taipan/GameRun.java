/*
 * Drives the app's screens under Robolectric the way a player would. newGame builds Splash, taps
 * New, fills in Start and taps its button. Each hop goes through next, which reads the intent the
 * previous activity started and checks its target class. It then builds the new activity from that
 * same intent, so the intent's extras reach it.
 */
package com.weldazo.Taipan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: walks the screens the way a player does. */
final class GameRun {
    private GameRun() {}

    /** The activity that {@code from} started last, checked to be of {@code cls}, created and resumed. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If from started nothing, intent is null and this line throws; a wrong target class fails
        // the assertion instead.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Splash > New > Start (name typed, level 1 or 2) > Begin: the Main screen of a new game. */
    static ActivityController<Main> newGame(String name, int level) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.New).performClick();
        Start start = next(splash, Start.class).get();
        ((EditText) start.findViewById(R.id.startTaipanName)).setText(name);
        // Any level other than 2 selects level 1.
        start.findViewById(level == 2 ? R.id.startLevel2 : R.id.startLevel1).performClick();
        start.findViewById(R.id.startBackBtn).performClick();
        return next(start, Main.class);
    }
}
