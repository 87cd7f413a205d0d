package app.battle.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldazo.Taipan.Battle;
import com.weldazo.Taipan.R;
import tasks.DelayedRunnable;

/**
 * Click Listener which handles most of the user interactions during a battle.
 */
public final class BattleClickListener implements android.view.View.OnClickListener{
    // Data members
    public final Battle battle;
    /**
     * action 0, 1 and 8 are fight, run and throw cargo, and the default is beginRetreat. 2 to 7
     * and 9 to 12 are keypad digits 1 to 9 and 0. 13 is backspace.
     */
    public final int action;

    // Constructor
	public BattleClickListener(Battle battle, int action) {
        this.action = action;
		this.battle = battle;		
	}

    // onClick
	@Override
    public final void onClick(View v) {
        Battle t = this.battle;

        switch (action){
            case 0:
                // Battle action button 1
                // **** See if orders were already given
                if (t.currentOrder == 0){
                    // Click sound if sound is enabled
                    if (t.soundEnabled && t.keySoundEnabled){
                        t.soundPool.play(t.myButtonSounds[10], 1, 1, 0, 0, 1);
                    }
                    // We want to fight
                    t.currentOrder = 1;
                    t.showOrders();
                    if (t.ordersReady){
                        t.awaitOrders();
                    }
                } else {
                    // Click sound if sound is enabled
                    if (t.soundEnabled && t.keySoundEnabled){
                        // Uses SoundPool priority 5 for the change-order click, instead of 0.
                        t.soundPool.play(t.myButtonSounds[10], 1, 1, 5, 0, 1);
                    }
                    // Change the orders to fight
                    t.currentOrder = 1;
                    // A stepDelay of 400 also makes ShotRunnable use a fixed 400 ms drop instead
                    // of a random one.
                    t.stepDelay = 400; // Override the animation delay
                    // Text
                    TextView sText = (TextView) t.findViewById(R.id.tv_main_p5);
                    sText.setText("Your orders are to:");

                    // The status text is set first; code 16 is posted 100 ms later for fight and
                    // 17 for run.
                    Runnable hideOrdersRunnable = new DelayedRunnable(this,16);
                    new Handler().postDelayed(hideOrdersRunnable, 100);
                }
                break;
        case 1:
            // Battle action button 2
            // **** See if orders were already given
            if (t.currentOrder == 0){
                // Click sound if sound is enabled
                if (t.soundEnabled && t.keySoundEnabled){
                    t.soundPool.play(t.myButtonSounds[10], 1, 1, 0, 0, 1);
                }
                // We want to retreat
                t.currentOrder = 2;
                t.showOrders();
                if (t.ordersReady){
                    t.awaitOrders();
                }
            } else {
                // Click sound if sound is enabled
                if (t.soundEnabled && t.keySoundEnabled){
                    t.soundPool.play(t.myButtonSounds[10], 1, 1, 5, 0, 1);
                }
                // Change the orders to retreat
                t.currentOrder = 2;
                t.stepDelay = 400; // Override the animation delay
                // Text
                TextView sText = (TextView) t.findViewById(R.id.tv_main_p5);
                sText.setText("Your orders are to:");

                Runnable hideOrdersRunnable = new DelayedRunnable(this,17);
                new Handler().postDelayed(hideOrdersRunnable, 100);
            }
            break;
        case 2:
            // Battle keyboard 1
            t.appendCashDigit(1);
            break;
        case 3:
            // Battle keyboard 2
            t.appendCashDigit(2);
            break;
        case 4:
            // Battle keyboard 3
            t.appendCashDigit(3);
            break;
        case 5:
            // Battle keyboard 4
            t.appendCashDigit(4);
            break;
        case 6:
            // Battle keyboard 5
            t.appendCashDigit(5);
            break;
        case 7:
            // Battle keyboard 6
            t.appendCashDigit(6);
            break;
        case 8:
            // Battle action button 3
            // **** See if orders were already given
            if (t.currentOrder == 0){
                // Click sound if sound is enabled
                if (t.soundEnabled && t.keySoundEnabled){
                    t.soundPool.play(t.myButtonSounds[10], 1, 1, 0, 0, 1);
                }
                // We want to throw cargo
                t.currentOrder = 3;
                t.showOrders();
                if (t.ordersReady){
                    t.awaitOrders();
                }
            } else {
                // Click sound if sound is enabled
                if (t.soundEnabled && t.keySoundEnabled){
                    t.soundPool.play(t.myButtonSounds[10], 1, 1, 5, 0, 1);
                }
                // Change the orders to throw cargo
                t.currentOrder = 3;
                // Changing to throw cargo shows the orders at once, with no stepDelay override or
                // delayed runnable.
                t.showOrders();
            }
            break;
        case 9:
            // Battle keyboard 7
            t.appendCashDigit(7);
            break;
        case 10:
            // Battle keyboard 8
            t.appendCashDigit(8);
            break;
        case 11:
            // Battle keyboard 9
            t.appendCashDigit(9);
            break;
        case 12:
            // Battle keyboard 0
            t.appendCashDigit(0);
            break;
        case 13:
            // Battle keyboard backspace button
            String cashHolding = "" + t.cashInput;
            TextView cashHText = (TextView) t.findViewById(R.id.bankEditText);
            cashHolding = cashHolding.substring(0, cashHolding.length() - 1);
            if (cashHolding.length() > 0) {
                if (t.cashInput > 0) {
                    t.cashInput = Integer.parseInt(cashHolding);
                }
            } else {
                t.cashInput = 0;
                cashHolding = " ";
            }
            cashHText.setText(cashHolding);
            break;
        default:
            // Battle action button 4
            // Click sound if sound is enabled
            if (t.soundEnabled && t.keySoundEnabled){
                t.soundPool.play(t.myButtonSounds[10], 1, 1, 0, 0, 1);
            }
            // Runs regardless of currentOrder, with no delay.
            t.beginRetreat(0L);
            break;
        }
    }
}
