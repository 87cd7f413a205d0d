/*
 * Delayed path into the Battle activity with no transition animation. Unlike MainToBattleClick, it
 * neither checks nor sets pirateEventActive, and Main stays open beneath.
 */
package app.ui;

import android.content.Intent;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.Main;

public class MainToBattleRunnable implements Runnable {

    public final Main main;

    public MainToBattleRunnable(Main mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(main, Battle.class);
        main.startActivity(intent);
        main.overridePendingTransition(0, 0);
    }
}
