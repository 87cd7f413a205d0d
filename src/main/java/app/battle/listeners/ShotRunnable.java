/*
 * Animates one enemy ship sinking, for the slot in `slot` (1 to 10; slots above 5 are on the
 * second row). Mode 1 copies the ship's pixels from the screen bitmap into an overlay layer and
 * paints `cannonBitmap` over the slot. It then slides the layer down one tile and posts battle
 * step 16 after the same duration, so the sinking is counted when the animation ends. Every other
 * mode only redraws the enemy with `drawEnemyAt`.
 */
package app.battle.listeners;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;

public final class ShotRunnable  implements Runnable {
    // **** Data members
	public final Battle battle;
	public final int slot;
    public final int mode;
	
	public ShotRunnable(Battle battle, int slot, int mode) {
        this.mode = mode;
		this.battle = battle;
		this.slot = slot;
	}

	@Override
	public final void run() {
        int i = this.slot;
        Battle t = this.battle;
        switch (mode){
            case 0:
                // Animation done - cleanup
                t.drawEnemyAt(i);
                break;
            case 1:
                // First, cache the animated ship image
                int[] colPoints = { 0, 0, t.column2X, t.column3X, t.column4X, t.column5X, 0,
                        t.column7X,
                        t.column8X,
                        t.column9X,
                        t.column10X};
                Rect[] slotRects = {null, t.slotRect1, t.slotRect2, t.slotRect3, t.slotRect4,
                        t.slotRect5, t.slotRect6, t.slotRect7, t.slotRect8, t.slotRect9, t.slotRect10};
                // Slots 1 and 6 sit at x 0, the left edge of their rows; index 0 of both tables is
                // unused.
                int xCoord = colPoints[i];

                int rowTopCoord = t.rowTop;
                if (i>5) { rowTopCoord = t.rowTopSecond; }
                // When the tile would run past the bitmap's right edge, nothing is drawn or
                // animated and step 16 is not posted.
                if (xCoord + t.tileSize <= t.screenBitmap.getWidth()){
                    // Legal enemy coordinate
                    int[] shipPixels = new int[t.tileSize * t.tileSize];
                    t.screenBitmap.getPixels(shipPixels, 0, t.tileSize, xCoord, rowTopCoord, t.tileSize, t.tileSize);
                    ImageView targetView = (ImageView) t.findViewById(R.id.oshooter_top);
                    if (i < 6 ) { targetView = (ImageView) t.findViewById(R.id.shooter_top); }
                    // The layer is screen-sized, but the ship is written at its own x and at y 0.
                    // The frame's `topMargin` and height place that strip over the right row.
                    Bitmap newLayer = Bitmap.createBitmap(t.screenWidth, t.screenHeight, Bitmap.Config.ARGB_8888);
                    // Position the frame
                    FrameLayout mFrame = (FrameLayout) t.findViewById(R.id.shooter_frame);
                    int topMargin = t.tileSize;
                    if (i > 5) {
                        mFrame = (FrameLayout) t.findViewById(R.id.oshooter_frame);
                        topMargin = t.rowTopSecond;
                    }
                    FrameLayout.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) mFrame.getLayoutParams();
                    params.height = t.tileSize;
                    params.topMargin = topMargin;
                    // Copy the ship into the layer
                    newLayer.setPixels(shipPixels, 0, t.tileSize, xCoord, 0, t.tileSize, t.tileSize);
                    targetView.setImageBitmap(newLayer);
                    // Draw over the ship's slot on the screen
                    t.screenCanvas.drawBitmap(t.cannonBitmap, null, slotRects[i], null);
                    t.screenView.setImageBitmap(t.screenBitmap);
                    // Animate drop
                    int animSpeed = (t.randomBelow(5) + 2) * 300;
                    if (t.stepDelay == 400) { animSpeed = 400; }
                    Animation shipAnim = new TranslateAnimation(0, 0, 0, t.tileSize);
                    shipAnim.setDuration(animSpeed);
                    shipAnim.setFillAfter(true);
                    targetView.startAnimation(shipAnim);
                    // The delay equals the animation length, so step 16 runs just as the slide
                    // finishes.
                    new Handler().postDelayed(new BattleStepRunnable(t,16), animSpeed);
                }
                break;
            default:
                // Animation done - cleanup
                t.drawEnemyAt(i);
                break;
        }
	}
}
