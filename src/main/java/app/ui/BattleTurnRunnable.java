/*
 * Posted task that resolves one enemy volley by writing straight into the Battle activity's public
 * fields. It either knocks out a gun or adds hull damage. In the damage case it then either leaves
 * through the driven-off exit or shows the hull status.
 */
package app.ui;

import android.os.Handler;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.GlobalVars;

public class BattleTurnRunnable implements Runnable {

    public final Battle battle;

    public BattleTurnRunnable(Battle battleObj) {
        this.battle = battleObj;
    }

    @Override
    public void run() {
        int rand = battle.randomInt(110);
        float hullRatio = (battle.hullDamage / (float) battle.maxHull) * 100.0f;
        
        // Worked example: hullDamage 30 of maxHull 60 gives a ratio of 50, so a gun is lost on any
        // roll under 50. Above 80 percent a gun is lost whatever the roll.
        if (battle.guns > 0 && (rand < (int) hullRatio || (int) hullRatio > 80)) {
            battle.loseGun();
        } else {
            int enemies = battle.shipCount;
            if (enemies > 15) {
                enemies = 15;
            }
            // Worked example: 10 ships in 1862 at speed 2 gives 10 × 1.5 × 1.5, which truncates to
            // 22, so damage grows by 5 plus randomInt(22).
            float multiplier = ((battle.year - 1860) + 1) * 0.5f;
            int effectiveCount = (int) (enemies * multiplier * (battle.speed == 2 ? 1.5f : battle.speed));
            // The bound is clamped so randomInt never receives less than 1, for example when speed
            // is 0 or the product truncates to 0.
            if (effectiveCount < 1) {
                effectiveCount = 1;
            }
            
            battle.hullDamage += (enemies / 2) + battle.randomInt(effectiveCount);
            
            int runRoll = battle.randomInt(20);
            // Damage and guns are copied into GlobalVars before the delayed exit, so those values
            // can still be read after it runs.
            if (battle.speed == 1 && runRoll == 0) {
                GlobalVars.reserveInt1 = battle.hullDamage;
                GlobalVars.gunCount = battle.guns;
                new Handler().postDelayed(new DrivenOffExitRunnable(this), battle.baseDelay);
            } else {
                battle.showHullStatus();
            }
        }
    }
}
