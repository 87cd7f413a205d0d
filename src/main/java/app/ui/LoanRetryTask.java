/*
 * Runnable posted after a refused transfer; it reopens debtDialog with the source click's kind.
 */
package app.ui;

public class LoanRetryTask implements Runnable {
	public final CashTransferClick source;

	public LoanRetryTask(CashTransferClick source) {
		this.source = source;
	}

	@Override
	public void run() {
		source.game.debtDialog(source.kind);
	}
}
