/*
 * Runnable that swaps pure green and pure black pixels inside one square cell of the battle's
 * screenBitmap, then pushes the bitmap back to screenView.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.weldazo.Taipan.Battle;

public class BattleInvertPixelsTask implements Runnable {
          public final Battle battle;
          /**
           * Must be at least tileSize × tileSize, the number of pixels getPixels writes; for a
           * tileSize of 16 that is 256.
           */
          public final int length;
          public final int offset;
          /**
           * Used as the top y coordinate of the cell, not as a row stride; the row stride given to
           * getPixels and setPixels is tileSize.
           */
          public final int stride;
          public BattleInvertPixelsTask(Battle battle, int length, int offset, int stride) {
              this.battle      = battle;
              this.length      = length;
              this.offset      = offset;
              this.stride      = stride;
          }
          @Override
          public void run() {
              // Swap green and black within one cell of the field bitmap
              int[] pixels = new int[length];
              Bitmap bitmap = battle.screenBitmap;
              bitmap.getPixels(pixels, 0, battle.tileSize, offset, stride, battle.tileSize, battle.tileSize);
              for (int i = 0; i < length; i++) {
                  // Pixels of any other colour are left alone, so running the task twice on the
                  // same cell restores it.
                  if (pixels[i] == Color.GREEN) {
                      pixels[i] = Color.BLACK;
                  } else if (pixels[i] == Color.BLACK) {
                      pixels[i] = Color.GREEN;
                  }
              }
              battle.screenBitmap.setPixels(pixels, 0, battle.tileSize, offset, stride, battle.tileSize, battle.tileSize);
              battle.screenView.setImageBitmap(battle.screenBitmap);
          }
      }
