/*
 * Sets up a new game. It loads two sounds and applies the custom font to the labels and the two
 * level radio buttons. It then attaches listeners for name input, level choice and the back
 * button. defaultName and the radio buttons are public, so objects handed this activity can read
 * them.
 */
package com.weldazo.Taipan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.battle.listeners.StartClickListener;
import app.battle.listeners.NameTextWatcher;

public class Start extends Activity {

    public final int[] sounds = new int[2];
    public String defaultName = "";
    public RadioButton firstRadio;
    public RadioButton secondRadio;
    /**
     * Fixed from the sound option as it stands when the activity object is constructed.
     */
    public final boolean soundEnabled = GlobalVars.sound;
    public SoundPool soundPool;

    @Override
    public final void onBackPressed() {
        // Returns to Splash with CLEAR_TOP and no transition animation, then finishes this screen.
        Intent returnMenu = new Intent(Start.this, Splash.class);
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
        // Keeps the soft keyboard hidden when the screen opens, even though the screen has a name
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.start_activity);

        // Set up sound pool
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        sounds[0] = soundPool.load(this, R.raw.gongbang, 1);
        sounds[1] = soundPool.load(this, R.raw.select, 1);

        // Read here rather than in the field initializer because getString needs the activity's
        // context.
        defaultName = getString(R.string.defaultName);

        firstRadio = findViewById(R.id.startLevel1);
        secondRadio = findViewById(R.id.startLevel2);

        final EditText startTaipanName = findViewById(R.id.startTaipanName);
        final Typeface font = Typeface.createFromAsset( getAssets(), "fonts/taipan_font.otf");

        final TextView line2 = findViewById( R.id.titleTextLine1 );
        final TextView line3 = findViewById( R.id.titleTextLine2 );
        final TextView line4 = findViewById( R.id.titleTextLine3 );
        final TextView line5 = findViewById( R.id.startLine5 );
        final TextView name = findViewById( R.id.name );

        line2.setTypeface(font);
        line3.setTypeface(font);
        line4.setTypeface(font);
        line5.setTypeface(font);
        name.setTypeface(font);

        // Apply the font to the radiobuttons
        firstRadio.setTypeface(font);
        secondRadio.setTypeface(font);

        firstRadio.setSoundEffectsEnabled(false);
        secondRadio.setSoundEffectsEnabled(false);

        // The layout must set a tag on this view, because getTag() is converted to a string below
        // and a null tag would throw.
        final View loScrollView = findViewById(R.id.loScrollview);

        // Workaround to avoid cut off text on 480 pixel wide sw360 layouts
        String tagString = loScrollView.getTag().toString();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // Only the sw360 variant on a display exactly 480 pixels wide gets extra side padding.
        if (tagString.equals("sw360") && width == 480) {
            // COMPLEX_UNIT_PX returns the value unchanged, so the padding is 45 pixels on each
            // side.
            int paddingValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 45, getResources().getDisplayMetrics());
            loScrollView.setPadding(paddingValue, 0, paddingValue, 0);
        }

        startTaipanName.addTextChangedListener( new NameTextWatcher( this, startTaipanName ) );

        // Level choice and back use one listener type, told apart by indices 0, 1 and 2.
        firstRadio.setOnClickListener(new StartClickListener( this, 0 ));
        secondRadio.setOnClickListener(new StartClickListener( this, 1 ));

        final Button backBtn = findViewById(R.id.startBackBtn);
        backBtn.setSoundEffectsEnabled(false);
        backBtn.setOnClickListener(new StartClickListener( this, 2 ) );
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Frees the pool built in onCreate.
        soundPool.release();
        super.onDestroy();
    }
}
