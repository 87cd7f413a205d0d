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
		// Main's totals are copied into GlobalVars before End starts, because Main is finished
		// below.
		GlobalVars.bankBalance = this.owner.main.bank;
		GlobalVars.cash = this.owner.main.cash;
		GlobalVars.debt = this.owner.main.debt;
		GlobalVars.gunCount = this.owner.main.guns;
		GlobalVars.shipSize = this.owner.main.shipCapacity;
		GlobalVars.monthsElapsed = this.owner.main.elapsedMonths;
		// Marks that no game is active before End opens.
		GlobalVars.gameActive = false;
		final Intent theEnd = new Intent();
		theEnd.setClass(this.owner.main, End.class);
		this.owner.main.startActivity(theEnd);
		this.owner.main.overridePendingTransition(0, 0);
		this.owner.main.finish();
	}
}
