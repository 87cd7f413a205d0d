/*
 * Lets the player toggle the sound, key sound, speed, battle sound and cargo options. onCreate
 * copies the current GlobalVars flags into the checkboxes and only then attaches the listeners.
 * onPause writes the flags back to the "taipan" preferences under the keys Splash reads at
 * startup. The cargo row is hidden and its flag is forced off.
 */
package com.weldazo.Taipan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import app.battle.listeners.OptionToggleListener;
import app.battle.listeners.OptionsClickListener;
import app.battle.listeners.SoundToggleListener;

public class Options extends Activity {

    public final int[] sounds = new int[2];
    /**
     * Set to true in onCreate only when GlobalVars.sound is on.
     */
    public boolean soundEnabled = false;
    public SoundPool soundPool;

    @Override
    public final void onBackPressed() {
        // CLEAR_TOP removes any activities above an existing Splash, and the zero transition skips
        // the animation.
        Intent returnMenu = new Intent(Options.this, Splash.class);
        returnMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(returnMenu);
        overridePendingTransition(0,0);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.options_activity);

        // Set up sound pool
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        sounds[0] = soundPool.load(this, R.raw.beep, 1);
        sounds[1] = soundPool.load(this, R.raw.gongbang, 1);

        final CheckBox optSound = findViewById( R.id.optSound );
        final CheckBox optKeySound = findViewById( R.id.optKeySound );
        final CheckBox optSpeed = findViewById( R.id.optSpeed );
        final CheckBox optBattleSound = findViewById(R.id.optBattleSound);
        final CheckBox optCargo = findViewById(R.id.optCargo);

        final Button helpButton = findViewById(R.id.Help);
        final Button backButton = findViewById(R.id.Back);
        final Button resetButton = findViewById(R.id.Reset);

        helpButton.setSoundEffectsEnabled(false); // Disable default beep
        backButton.setSoundEffectsEnabled(false); // Disable default beep
        resetButton.setSoundEffectsEnabled(false); // Disable default beep

        // The checkboxes are set before their listeners are attached below, so this initial sync
        // fires no change callbacks.
        if ( GlobalVars.sound ) {
            optSound.setChecked(true);
            soundEnabled = true;
        }

        if ( GlobalVars.keySound ) {
            optKeySound.setChecked(true);
        }

        if ( GlobalVars.battleSound ) {
            optBattleSound.setChecked(true);
        }

        if ( GlobalVars.gameSpeed ) {
            optSpeed.setChecked(true);
        }

        if ( GlobalVars.cargo ) {
            optCargo.setChecked(true);

        }

        // Cargo option is turned off in this version
        GlobalVars.cargo = false;

        // With the cargo row hidden, the option cannot be turned back on from this screen.
        final FrameLayout opt5 = findViewById( R.id.llOpt5 );
        opt5.setVisibility(View.GONE);

        // Set checkboxes change listeners
        optSound.setOnCheckedChangeListener( new SoundToggleListener( this, optKeySound, optBattleSound ) );
        // Each generic toggle gets this activity and a distinct index. The sound toggle above also
        // receives the key sound and battle sound boxes.
        optKeySound.setOnCheckedChangeListener( new OptionToggleListener( this, 0) );
        optSpeed.setOnCheckedChangeListener( new OptionToggleListener( this, 1) );
        optBattleSound.setOnCheckedChangeListener( new OptionToggleListener( this, 2) );
        optCargo.setOnCheckedChangeListener( new OptionToggleListener( this, 3) );

        // All three buttons use one listener type, told apart by index.
        backButton.setOnClickListener(new OptionsClickListener(this, 0));
        helpButton.setOnClickListener(new OptionsClickListener(this, 1));
        resetButton.setOnClickListener(new OptionsClickListener(this, 2));
    }

    @Override
    public final void onPause() {

        super.onPause();

        // This runs on every pause, so changes made through the listeners are stored before the
        // activity can be killed. apply() writes in the background.
        SharedPreferences prefs = getSharedPreferences("taipan", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putBoolean("gameSound",  GlobalVars.sound);
        edit.putBoolean("gameKeySound",  GlobalVars.keySound);
        edit.putBoolean("gameSpeed", GlobalVars.gameSpeed);
        edit.putBoolean("gameBattleSound", GlobalVars.battleSound);
        edit.putBoolean("gameCargo",  GlobalVars.cargo);

        edit.apply();
    }

    @Override
    public final void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }
}
