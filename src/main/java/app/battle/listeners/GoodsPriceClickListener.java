/*
 * Opens the quantity prompt for one trade good after the player picks it. action picks the good: 0
 * to 3 map to price and cargoDialog indexes 1 to 4. Each branch plays the key click and hides
 * layout. It then writes a question built from the good's name and the word at goodsIndex in
 * goodsNames, and shows resultLayout with how many units the cash covers. Last, it hands the good
 * index and goodsIndex to game.cargoDialog.
 */
package app.battle.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;

public final class GoodsPriceClickListener implements View.OnClickListener {
    public final int action;
    public final Main game;
    public final RelativeLayout layout;
    public final TextView messageView;
    public final String[] goodsNames;
    /**
     * Index into goodsNames for the word used in the question; it is also passed on unchanged as
     * the second argument of cargoDialog.
     */
    public final int goodsIndex;
    public final RelativeLayout resultLayout;
    public final TextView affordView;

    public GoodsPriceClickListener(Main game, RelativeLayout layout, TextView messageView, String[] goodsNames, int goodsIndex, RelativeLayout resultLayout, TextView affordView, int action) {
        this.action = action;
        this.game = game;
        this.layout = layout;
        this.messageView = messageView;
        this.goodsNames = goodsNames;
        this.goodsIndex = goodsIndex;
        this.resultLayout = resultLayout;
        this.affordView = affordView;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The click sound needs both soundEnabled and keySoundEnabled.
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // Hiding layout before resultLayout shows leaves only the quantity entry on
                // screen.
                layout.setVisibility(View.GONE);
                messageView.setText("How much General Cargo shall I " + goodsNames[goodsIndex] + ", Taipan?");
                resultLayout.setVisibility(View.VISIBLE);
                // The count is cash divided by the good's price, cut to an int; for example, cash
                // 1000 and price 7 give 142.
                String affordStr = "You can\nafford\n" + (int) (game.cash / game.price[1]);
                // This branch tests the raw quotient against 1E08 rather than the int value. A
                // larger quotient is shown as 99999999, so the text stays at eight digits.
                if (game.cash / game.price[1] > 1E08F) {
                    affordStr = "You can\nafford\n99999999";
                }
                affordView.setText(affordStr);
                game.cargoDialog(1, goodsIndex);
                break;
            case 1:
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                layout.setVisibility(View.GONE);
                messageView.setText("How much " + "Arms" + " shall I " + goodsNames[goodsIndex] + ", Taipan?");
                resultLayout.setVisibility(View.VISIBLE);
                String affordStrarms = "You can\nafford\n" + (int) (game.cash / game.price[2]);
                // An int cast of a huge quotient stops at Integer.MAX_VALUE, so the test still
                // catches it and the display is capped at 99999999.
                if (((int) (game.cash / game.price[2])) > 99999999) {
                    affordStrarms = "You can\nafford\n99999999";
                }
                affordView.setText(affordStrarms);
                game.cargoDialog(2, goodsIndex);
                break;
            case 2:
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                layout.setVisibility(View.GONE);
                messageView.setText("How much " + "Silk" + " shall I " + goodsNames[goodsIndex] + ", Taipan?");
                resultLayout.setVisibility(View.VISIBLE);
                String affordStrsilk = "You can\nafford\n" + (int) (game.cash / game.price[3]);
                if (((int) (game.cash / game.price[3])) > 99999999) {
                    affordStrsilk = "You can\nafford\n99999999";
                }
                affordView.setText(affordStrsilk);
                game.cargoDialog(3, goodsIndex);
                break;
            default:
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                layout.setVisibility(View.GONE);
                // altNames swaps the wording of good 4 between tea and Opium; the price index
                // stays 4 either way.
                if (game.altNames) {
                    messageView.setText("How much tea shall I " + goodsNames[goodsIndex] + ", Taipan?");
                } else {
                    messageView.setText("How much Opium shall I " + goodsNames[goodsIndex] + ", Taipan?");
                }
                resultLayout.setVisibility(View.VISIBLE);
                String affordStropium = "You can\nafford\n" +
                        ((int) (game.cash / game.price[4]));
                if ((int) (game.cash / game.price[4]) > 99999999) {
                    affordStropium = "You can\nafford\n99999999";
                }
                affordView.setText(affordStropium);
                // Called last, after the prompt and the affordable count are on screen.
                game.cargoDialog(4, goodsIndex);
                break;
        }
    }
}
