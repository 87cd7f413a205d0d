/*
 * Runnable posted by CashPurchaseListener2 after its not-enough-cash message; it reopens
 * repairPrompt with that listener's value.
 */
package app.ui;

public class PurchaseRetryTask implements Runnable {
      public final CashPurchaseListener2 owner;
      public PurchaseRetryTask(CashPurchaseListener2 owner) {
          this.owner = owner;
      }
      @Override
      public void run() {
          owner.game.repairPrompt(owner.value);
      }
  }
