/*
 * Swaps pure green and pure black pixels in one square tile of Battle's screenBitmap, then shows
 * the bitmap in screenView. Running it twice on the same tile restores the original colours.
 */
package app.battle.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.weldazo.Taipan.Battle;

public final class ColorInvertTask implements Runnable {
    public final int pixelCount;
    public final Battle battle;
    public final int left;
    public final int top;

    public ColorInvertTask(Battle battle, int pixelCount, int left, int top) {
        this.battle = battle;
        this.pixelCount = pixelCount;
        this.left = left;
        this.top = top;
    }

    @Override
    public final void run() {
        // pixelCount must be at least tileSize * tileSize, or getPixels throws for a too small
        // array.
        int[] pixels = new int[this.pixelCount];
        Battle battle = this.battle;
        battle.screenBitmap.getPixels(pixels, 0, battle.tileSize, this.left, this.top, battle.tileSize, battle.tileSize);

        // swap green and black pixels
        for (int i = 0; i < pixelCount; ++i) {
            // Only exact colour matches change; any other colour, including other shades of green,
            // is left as it is.
            if (pixels[i] == Color.GREEN) {
                pixels[i] = Color.BLACK;
            } else if (pixels[i] == Color.BLACK) {
                pixels[i] = Color.GREEN;
            }
        }

        battle.screenBitmap.setPixels(pixels, 0, battle.tileSize, this.left, this.top, battle.tileSize, battle.tileSize);
        battle.screenView.setImageBitmap(battle.screenBitmap);
    }
}
