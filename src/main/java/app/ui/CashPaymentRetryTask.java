/*
 * Runnable posted after the not-enough-cash message; when it fires, it reopens main.wuLoanDialog
 * with the listener's cost.
 */
package app.ui;

public class CashPaymentRetryTask implements Runnable {
    public final CashPurchaseListener payment;

    public CashPaymentRetryTask(CashPurchaseListener payment) {
        this.payment = payment;
    }

    @Override
    public void run() {
        payment.main.wuLoanDialog(payment.cost);
    }
}
