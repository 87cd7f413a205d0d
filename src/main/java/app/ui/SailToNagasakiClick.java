/*
 * Stores destination 3 in Main, dismisses the dialog and calls showCaptainsReport. This is the
 * same result DestinationClickListener gives for port 2.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

/**
 * Closing this dialog records savedLocation 3 first, then shows the captain's report.
 */
public class SailToNagasakiClick implements View.OnClickListener {
      public final Main game;
      public final Dialog dialog;
      public SailToNagasakiClick(Main game, Dialog dialog) {
          this.game        = game;
          this.dialog      = dialog;
      }
      @Override
      public void onClick(View v) {
          game.destination = 3;
          dialog.dismiss();
          game.showCaptainsReport();
      }
  }
