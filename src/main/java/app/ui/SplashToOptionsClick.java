/*
 * Splash options button that plays the first splash sound when enabled and opens Options with no
 * transition animation. It then finishes Splash, so Back from Options does not return to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.Options;
import com.weldazo.Taipan.Splash;

public class SplashToOptionsClick implements View.OnClickListener {

    public final Splash splash;

    public SplashToOptionsClick(Splash splashObj) {
        this.splash = splashObj;
    }

    @Override
    public void onClick(View v) {
        if (splash.soundEnabled) {
            splash.soundPool.play(splash.sounds[0], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        Intent intent = new Intent();
        intent.setClass(splash, Options.class);
        splash.startActivity(intent);
        splash.overridePendingTransition(0, 0);
        splash.finish();
    }
}
