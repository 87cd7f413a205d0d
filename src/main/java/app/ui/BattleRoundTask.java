/*
 * Runnable that decides an escape attempt: onEscaped runs only when randomBelow(scoreBonus)
 * exceeds enemyCount, so with 3 enemies a draw of 4 or more is needed; otherwise cantEscape runs.
 */
package app.ui;

import com.weldazo.Taipan.Battle;

public class BattleRoundTask implements Runnable {
          public final Battle battle;
          public BattleRoundTask(Battle battle) {
              this.battle      = battle;
          }
          @Override
          public void run() {
              if (battle.randomBelow(battle.scoreBonus) > battle.enemyCount) {
                  battle.onEscaped();
              } else {
                  battle.cantEscape();
              }
          }
      }
