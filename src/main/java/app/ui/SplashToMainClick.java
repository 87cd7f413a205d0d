/*
 * Splash start button that plays the first splash sound when enabled and opens Main with no
 * transition animation. Splash is not finished, so Back from Main returns to it, unlike the
 * options button.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.Splash;

public class SplashToMainClick implements View.OnClickListener {

    public final Splash splash;

    public SplashToMainClick(Splash splashObj) {
        this.splash = splashObj;
    }

    @Override
    public void onClick(View v) {
        if (splash.soundEnabled) {
            splash.soundPool.play(splash.sounds[0], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        Intent intent = new Intent();
        intent.setClass(splash, Main.class);
        splash.startActivity(intent);
        splash.overridePendingTransition(0, 0);
    }
}
