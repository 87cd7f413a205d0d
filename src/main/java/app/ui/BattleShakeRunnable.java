/*
 * Posted task that plays the hit_fade animation on the battle container. The Battle activity
 * serves as the Context for loading it, and a fresh Animation is loaded on every run.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public class BattleShakeRunnable implements Runnable {

    public final Battle battle;
    public final RelativeLayout layout;

    public BattleShakeRunnable(Battle battleObj, RelativeLayout container) {
        this.battle = battleObj;
        this.layout = container;
    }

    @Override
    public void run() {
        Animation shakeAnim = AnimationUtils.loadAnimation(battle, R.anim.hit_fade);
        layout.startAnimation(shakeAnim);
    }
}
