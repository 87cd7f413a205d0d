package app.ui;

import com.weldazo.Taipan.Battle;

/**
 * Delayed forwarder that calls {@link Battle#animateRowSink(int)} with a
 * captured value.
 */
public class BattleDelayedCallTask implements Runnable {
    public final Battle battle;
    /**
     * Fixed when the task is built; the delayed call uses this value.
     */
    public final int value;

    public BattleDelayedCallTask(Battle battle, int value) {
        this.battle = battle;
        this.value = value;
    }

    @Override
    public void run() {
        battle.animateRowSink(value);
    }
}
