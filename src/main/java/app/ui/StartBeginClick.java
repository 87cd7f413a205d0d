/*
 * Starts a new game from the Start screen. It records the name, picks the level from the radio
 * buttons and clears the battle result and damage in GlobalVars. It then opens Main with no
 * animation.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.Start;

public class StartBeginClick implements View.OnClickListener {

    public final Start start;

    public StartBeginClick(Start startObj) {
        this.start = startObj;
    }

    @Override
    public void onClick(View v) {
        if (start.soundEnabled) {
            start.soundPool.play(start.sounds[0], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        GlobalVars.playerName = start.defaultName;
        GlobalVars.gameLevel = 1;
        // The level defaults to 1, and the second radio is checked last, so it wins if both radios
        // are checked.
        if (start.firstRadio.isChecked()) {
            GlobalVars.gameLevel = 1;
        }
        if (start.secondRadio.isChecked()) {
            GlobalVars.gameLevel = 2;
        }
        GlobalVars.battleResult = 0;
        GlobalVars.damage = 0;
        // One fixed name forces level 3, overriding whichever radio is chosen.
        if (start.defaultName.equals("Harbor77")) {
            GlobalVars.gameLevel = 3;
        }
        Intent intent = new Intent();
        intent.setClass(start, Main.class);
        start.startActivity(intent);
        start.overridePendingTransition(0, 0);
    }
}
