/*
 * Tap shortcut into a fight. The first tap cancels the posted runnable and opens the Battle
 * activity with no transition animation, and setting pirateEventActive makes later taps do
 * nothing. Main is not finished, so it stays beneath Battle.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.Main;

public class MainToBattleClick implements View.OnClickListener {

    public final Main main;
    public final Handler handler;
    public final Runnable runnable;

    public MainToBattleClick(Main mainActivity, Handler h, Runnable r) {
        this.main = mainActivity;
        this.handler = h;
        this.runnable = r;
    }

    @Override
    public void onClick(View v) {
        if (!main.pirateEventActive) {
            handler.removeCallbacks(runnable);
            Intent intent = new Intent();
            intent.setClass(main, Battle.class);
            main.startActivity(intent);
            main.overridePendingTransition(0, 0);
            main.pirateEventActive = true;
        }
    }
}
