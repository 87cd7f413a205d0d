/*
 * Handles the start screen buttons, choosing the action by a mode fixed at construction. Modes 0
 * and 1 only play a click when sound is on. Any other mode seeds the static GlobalVars fields for
 * a new game: name, level, battle result and damage. It then starts the Main activity with no
 * transition, so those values are already set when Main starts.
 */
package app.battle.listeners;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.Start;

/**
 * Modes 0 and 1 only play sounds[1]. Any other mode plays sounds[0], resets the GlobalVars for a
 * new game and opens Main.
 */
public final class StartClickListener implements View.OnClickListener{

    /**
     * Any value other than 0 or 1 starts a new game.
     */
    public final int mode;
    public final Start start;
	
	public StartClickListener(Start s, int m){
		
		mode = m;
		start = s;
		
	}

    @Override
    public final void onClick(View v) {

        switch (mode){

            case 0:

                if (start.soundEnabled){
                    start.soundPool.play(start.sounds[1], 1, 1, 0, 0, 1);
                }
                break;

            case 1:

                if (start.soundEnabled){
                    start.soundPool.play(start.sounds[1], 1, 1, 0, 0, 1);
                }
                break;

            default:

                if(start.soundEnabled){
                    start.soundPool.play(start.sounds[0], 1, 1, 0, 0, 1);
                }

                //Set the GlobalVars for Main before we start it

                GlobalVars.playerName = start.defaultName;
                // battleResult and damage are zeroed so nothing from an earlier game carries into
                // Main.
                GlobalVars.gameLevel = 1; GlobalVars.battleResult = 0;
                GlobalVars.damage = 0;

                // The level defaults to 1. If both radios report checked, the second one wins, and
                // the name test below overrides either choice.
                if (start.firstRadio.isChecked()) {GlobalVars.gameLevel = 1;}
                // These are separate ifs, not else-if, so with neither radio checked the level
                // stays at the default of 1.
                if (start.secondRadio.isChecked()){GlobalVars.gameLevel = 2;}

                // An exact, case-sensitive match on the typed name forces level 3.
                if (start.defaultName.equals("Harborlight")) {GlobalVars.gameLevel = 3;}

                // The Intent names Main directly through setClass.
                Intent i = new Intent();
                i.setClass(start,Main.class);
                start.startActivity(i);
                // Zero animation ids turn off the activity transition.
                start.overridePendingTransition(0, 0);

                break;

        }

    }
}
