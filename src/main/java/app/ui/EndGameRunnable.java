/*
 * Ends the game after a delay. It copies bank, cash, debt, guns, hold size and turn count from
 * Main into the static GlobalVars fields and marks the game inactive. It then opens End without
 * animation and finishes Main, so Main leaves the back stack.
 */
package app.ui;

import android.content.Intent;

import com.weldazo.Taipan.End;
import com.weldazo.Taipan.GlobalVars;

public class EndGameRunnable implements Runnable {
	public final GameOverListener owner;

	public EndGameRunnable(GameOverListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		GlobalVars.bankBalance = this.owner.main.bank;
		GlobalVars.cashOnHand = this.owner.main.cash;
		GlobalVars.loan = this.owner.main.debt;
		GlobalVars.guns = this.owner.main.guns;
		GlobalVars.shipSize = this.owner.main.shipHold;
		GlobalVars.elapsedMonths = this.owner.main.turns;
		GlobalVars.gameActive = false;
		final Intent theEnd = new Intent();
		theEnd.setClass(this.owner.main, End.class);
		this.owner.main.startActivity(theEnd);
		this.owner.main.overridePendingTransition(0, 0);
		this.owner.main.finish();
	}
}
