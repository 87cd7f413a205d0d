/*
 * Click handler that forwards each press to Main's backspaceAmount, with no sound or state of its
 * own.
 */
package app.ui;

import android.view.View;

import com.weldazo.Taipan.Main;

  public class MainRefreshListener2 implements View.OnClickListener {
      public final Main game;
      public MainRefreshListener2(Main game) {
          this.game        = game;
      }
      @Override
      public void onClick(View v) {
          game.backspaceAmount();
      }
  }
