/*
 * Starts the Battle activity at most once per pending event. It first cancels any queued post of
 * the given runnable so that path cannot also fire. It then launches Battle with no transition
 * animation and sets eventPending so repeat taps do nothing.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.Main;

public class BattleLaunchListener implements View.OnClickListener {
	public final Main main;
	public final Handler handler;
	public final Runnable runnable;

	public BattleLaunchListener(Main main, Handler handler, Runnable runnable) {
		super();
		this.main = main;
		this.handler = handler;
		this.runnable = runnable;
	}

	@Override
	public void onClick(View v) {
		if (!this.main.eventPending) {
			this.handler.removeCallbacks(this.runnable);
			final Intent battle = new Intent();
			battle.setClass(this.main, Battle.class);
			this.main.startActivity(battle);
			this.main.overridePendingTransition(0, 0);
			this.main.eventPending = true;
		}

	}
}
