/*
 * Runnable that records one enemy ship sunk by updating enemyCount, sunkCount and the tv_bcount
 * label, then calls fireVolley.
 */
package app.ui;

import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public class BattleShipCountTask implements Runnable {
          public final Battle battle;
          public BattleShipCountTask(Battle battle) {
              this.battle      = battle;
          }
          @Override
          public void run() {
              battle.enemyCount--;
              battle.sunkCount++;
              ((TextView) battle.findViewById(R.id.tv_bcount))
                              .setText(" " + battle.enemyCount);
              // Both counts are changed before this call, so fireVolley runs with the reduced
              // enemyCount already in place.
              battle.fireVolley();
          }
      }
