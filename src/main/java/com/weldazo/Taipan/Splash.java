/*
 * Acts as the main menu. It loads the saved options and the game-active flag from the "taipan"
 * preferences into GlobalVars, and it applies the custom font to the title lines. It then wires
 * the new, continue and options buttons to one listener type, told apart by index. The continue
 * button is enabled here only when a game is active.
 */
package com.weldazo.Taipan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.battle.listeners.SplashClickListener;

public class Splash extends Activity {
    public final int[] sounds = new int[2];
    /**
     * Refreshed in onResume, because the sound option can change while this screen is in the
     * background.
     */
    public boolean soundEnabled = false;
    public SoundPool soundPool;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( R.layout.splash_activity );

        // Set up sound pool
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        sounds[0] = soundPool.load(this, R.raw.gongbang, 1);

        final Button newbutton = findViewById(R.id.New);
        final Button continuebutton = findViewById(R.id.Continue);
        final Button optionsButton = findViewById(R.id.Options);

        newbutton.setSoundEffectsEnabled(false); // Disable the default beep
        continuebutton.setSoundEffectsEnabled(false); // Disable the default beep
        optionsButton.setSoundEffectsEnabled(false); // Disable the default beep

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/taipan_font.otf");

        TextView taipanTitle = findViewById(R.id.titleTextLine1);
        TextView creditLine = findViewById(R.id.titleTextLine2);
        TextView notForSale = findViewById(R.id.titleTextLine3);

        taipanTitle.setTypeface(font);
        creditLine.setTypeface(font);
        notForSale.setTypeface(font);

        SharedPreferences prefs = getSharedPreferences("taipan", MODE_PRIVATE);

        // An in-memory true is kept, and only a false is replaced by the stored value. The stored
        // value defaults to false when the key is absent.
        if ( ! GlobalVars.gameActive ) {
            GlobalVars.gameActive = prefs.getBoolean("gameActive", false);
        }
        // Every option defaults to false on first launch, before Options has saved anything.
        GlobalVars.sound = prefs.getBoolean("gameSound", false);
        GlobalVars.keySound = prefs.getBoolean("gameKeySound", false);
        GlobalVars.gameSpeed = prefs.getBoolean("gameSpeed", false);
        GlobalVars.battleSound = prefs.getBoolean("gameBattleSound", false);
        GlobalVars.cargo = prefs.getBoolean("gameCargo", false);

        soundEnabled = GlobalVars.sound;

        // This code only ever enables the button and never disables it.
        if ( GlobalVars.gameActive ) {
            continuebutton.setEnabled( true );
        }

        newbutton.setOnClickListener(new SplashClickListener(this, 0 ));
        continuebutton.setOnClickListener(new SplashClickListener(this, 1 ));
        optionsButton.setOnClickListener(new SplashClickListener(this, 2 ));
    }

    @Override
    public final void onBackPressed() {
        // Opens the home screen without finishing this activity.
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_HOME);
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Picks up any change Options made to the sound flag.
        soundEnabled = GlobalVars.sound;
    }

    @Override
    public final void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }
}
