/*
 * Handles the splash screen's buttons, with kind picking the destination. Kind 1 opens Main and
 * leaves the splash in the back stack. Kind 0 clears GlobalVars.gameActive and returns to Start;
 * any other kind opens Options. Each path plays sounds[0] when soundEnabled is set and passes 0, 0
 * to overridePendingTransition so the switch has no animation.
 */
package app.battle.listeners;

import android.content.Intent;
import android.view.View;

import com.weldazo.Taipan.GlobalVars;
import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.Options;
import com.weldazo.Taipan.Splash;
import com.weldazo.Taipan.Start;

public final class SplashClickListener implements View.OnClickListener {
    public final int kind;

    public final Splash splash;

    public SplashClickListener(Splash splash, int kind) {
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1:
                if (this.splash.soundEnabled) {
                    Splash splash = this.splash;
                    splash.soundPool.play(splash.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                Intent intent = new Intent();
                intent.setClass(this.splash, Main.class);
                this.splash.startActivity(intent);
                this.splash.overridePendingTransition(0, 0);
                return;
            case 0:
                if (this.splash.soundEnabled) {
                    Splash splash = this.splash;
                    splash.soundPool.play(splash.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // gameActive is cleared before Start launches, and the splash finishes so back
                // doesn't return to it.
                GlobalVars.gameActive = false;
                intent = new Intent();
                intent.setClass(this.splash, Start.class);
                // FLAG_ACTIVITY_CLEAR_TOP: activities above an existing Start are
                // closed instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.splash.startActivity(intent);
                this.splash.overridePendingTransition(0, 0);
                this.splash.finish();
                return;
        }
        // Reached only by kinds other than 0 and 1, since both of those return; this path also
        // finishes the splash.
        if (this.splash.soundEnabled) {
            Splash splash = this.splash;
            splash.soundPool.play(splash.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
        }
        Intent intent = new Intent();
        intent.setClass(this.splash, Options.class);
        this.splash.startActivity(intent);
        this.splash.overridePendingTransition(0, 0);
        this.splash.finish();
    }
}
