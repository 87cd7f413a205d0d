/*
 * Finishes the damage flash that step 5 starts. Mode 0 replays the fade animation on the panel for
 * a second flash. Any other mode hides the panel, shows the hit message and plays a hit sound. It
 * then calls `spawnEnemies` and posts step 6 after `stepDelay`, where the damage is rolled.
 */
package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public final class HitRunnable implements Runnable {
    // Data members
    public final Battle battle;
    public final RelativeLayout panel;
    public final int mode;

    // Constructor
    public HitRunnable(Battle battle, RelativeLayout panel, int mode) {
        this.mode = mode;
        this.battle = battle;
        this.panel = panel;
    }

    // run
    @Override
    public final void run() {
        Battle t = this.battle;
        switch (mode){
            case 0:
                // ************************ Perform second flash anim ************************
                Animation alertAnim = AnimationUtils.loadAnimation(battle, R.anim.hit_fade);
                // The panel stays visible from step 5, so restarting the animation is enough for
                // the second flash.
                panel.startAnimation(alertAnim);
                break;
            default:
                // ************************ Animation done - cleanup ************************
                panel.setVisibility(View.GONE);
                TextView dText = (TextView) t.findViewById(R.id.tv_main_p2);
                String gMsg = "We've been hit, Taipan!!";
                dText.setText(gMsg);
                if (t.soundEnabled) {
                    if (t.altSoundSet) {
                        // With the alternate sound set, a two-way roll picks between sounds 8 and
                        // 9; the default set always uses sound 2.
                        int ouchChoice = t.randomBelow(2);
                        if (ouchChoice == 0) {
                            t.soundPool.play(t.myButtonSounds[8], 1, 1, 0, 0, 1);
                        } else {
                            t.soundPool.play(t.myButtonSounds[9], 1, 1, 0, 0, 1);
                        }
                    } else {
                        t.soundPool.play(t.myButtonSounds[2], 1, 1, 0, 0, 1);
                    }
                }
                // Then take damage
                t.spawnEnemies();
                Handler handler = new Handler();
                handler.postDelayed(new BattleStepRunnable(t, 6), t.stepDelay);
                break;
        }
	}
}
