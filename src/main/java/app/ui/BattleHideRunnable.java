/*
 * Posted task that first hides the given battle layout and then lets the Battle activity handle
 * the hit; both objects are fixed when the task is built.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Battle;

public class BattleHideRunnable implements Runnable {

    public final Battle battle;
    public final RelativeLayout layout;

    public BattleHideRunnable(Battle battleObj, RelativeLayout container) {
        this.battle = battleObj;
        this.layout = container;
    }

    @Override
    public void run() {
        // The layout is hidden before battle.onHit runs.
        layout.setVisibility(View.GONE);
        battle.onHit();
    }
}
