package app.ui;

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
        // 8 is View.GONE; the layout is hidden before battle.onHit runs.
        layout.setVisibility(8);
        battle.onHit();
    }
}
