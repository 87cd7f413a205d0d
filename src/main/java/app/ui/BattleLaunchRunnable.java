/*
 * Delayed task that opens the Battle activity from the main screen with the transition animation
 * suppressed. Unlike the click path, it leaves eventPending unchanged.
 */
package app.ui;

import android.content.Intent;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.Main;

public class BattleLaunchRunnable implements Runnable {
	public final Main main;

	public BattleLaunchRunnable(Main main) {
		super();
		this.main = main;
	}

	@Override
	public void run() {
		final Intent battle = new Intent();
		battle.setClass(this.main, Battle.class);
		this.main.startActivity(battle);
		this.main.overridePendingTransition(0, 0);
	}
}
