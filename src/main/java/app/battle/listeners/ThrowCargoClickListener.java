/*
 * Handles one of four cargo buttons in Battle's throw-cargo step. On click it plays the key sound
 * and hides the cargo-choice panel. It then either reports an empty slot through showNothingThere
 * or sets the amount prompt, shows the amount panel and binds the amount buttons to that slot. The
 * slot read from savedStats and the argument to bindButtons are always index + 1, with every index
 * outside 0 to 2 going to slot 4.
 */
package app.battle.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Battle;

/**
 * Listens for the cargo choice when throwing cargo overboard
 */
public final class ThrowCargoClickListener implements View.OnClickListener{
    // Data members
    public final Battle battle;
    /**
     * panel is the cargo-choice panel and is always hidden on click. confirmPanel is the amount
     * panel and is shown only when the chosen cargo is nonzero.
     */
    public final RelativeLayout panel;
    public final RelativeLayout confirmPanel;
    /**
     * index 0 to 2 picks savedStats[1] to [3] and bindButtons(1) to (3). Any other value acts as
     * the fourth cargo.
     */
    public final int index;

    // Constructor
	public ThrowCargoClickListener(Battle battle, RelativeLayout panel, RelativeLayout confirmPanel, int index) {
        this.index = index;
		this.battle = battle;
        this.panel = panel;
        this.confirmPanel = confirmPanel;
	}

	@Override
	public final void onClick(View view) {
        // The local variable shadows the field, and both refer to the same Battle.
        Battle battle = this.battle;
        // Example: index 1 tests savedStats[2] and, if it is nonzero, calls bindButtons(2); index
        // 7 or -1 tests savedStats[4].
        switch (index){
            case 0:
                // Cargo button 1
                // Click sound
                if (battle.soundEnabled && battle.keySoundEnabled){
                    // Every cargo button plays the same sound id, myButtonSounds[10], and it plays
                    // only when both sound flags are on.
                    battle.soundPool.play(battle.myButtonSounds[10], 1, 1, 0, 0, 1);
                }
                // The choice panel is hidden in both outcomes, so an empty slot leaves both panels
                // hidden here and what follows is up to showNothingThere.
                panel.setVisibility(View.GONE);
                // When that cargo's amount is 0, the player sees showNothingThere and the amount
                // panel stays hidden.
                if (battle.savedStats[1] == 0) { battle.showNothingThere();
                } else {
                    battle.statusText.setText("How much, Taipan:");
                    // The prompt text is set before the panel appears and the buttons are bound
                    // after it. The slot bound must match the savedStats index tested just above.
                    confirmPanel.setVisibility(View.VISIBLE);
                    battle.bindButtons(1);
                }
                break;
            case 1:
                // Cargo button 2
                // Click sound
                if (battle.soundEnabled && battle.keySoundEnabled){
                    battle.soundPool.play(battle.myButtonSounds[10], 1, 1, 0, 0, 1);
                }
                panel.setVisibility(View.GONE);
                if (battle.savedStats[2] == 0) {battle.showNothingThere();
                } else {
                    battle.statusText.setText("How much, Taipan:");
                    confirmPanel.setVisibility(View.VISIBLE);
                    battle.bindButtons(2);
                }
                break;
            case 2:
                // Cargo button 3
                // Click sound
                if (battle.soundEnabled && battle.keySoundEnabled){
                    battle.soundPool.play(battle.myButtonSounds[10], 1, 1, 0, 0, 1);
                }
                panel.setVisibility(View.GONE);
                if (battle.savedStats[3] == 0) {battle.showNothingThere();
                } else {
                    battle.statusText.setText("How much, Taipan:");
                    confirmPanel.setVisibility(View.VISIBLE);
                    battle.bindButtons(3);
                }
                break;
            default:
                // Cargo button 4
                // Click sound
                if (battle.soundEnabled && battle.keySoundEnabled){
                    battle.soundPool.play(battle.myButtonSounds[10], 1, 1, 0, 0, 1);
                }
                panel.setVisibility(View.GONE);
                if (battle.savedStats[4] == 0) {battle.showNothingThere();
                } else {
                    battle.statusText.setText("How much, Taipan:");
                    confirmPanel.setVisibility(View.VISIBLE);
                    battle.bindButtons(4);
                }
                break;
	   }
	}
}
