/*
 * Runnable that calls refresh on the controller's activity, reading controller.mode when it runs
 * rather than when it was constructed.
 */
package app.ui;

public class PurchaseRefreshTask implements Runnable {
      public final Sequencer controller;
      public PurchaseRefreshTask(Sequencer controller){
          this.controller = controller;
      }
      @Override
      public void run() {
          controller.activity.refresh(controller.mode);
      }
  }
