/*
 * Routes taps from the number pads and menu buttons of the main screen, with action telling which
 * button was pressed. Most actions add one digit to the amount being typed through
 * game.appendAmountDigit, or remove one through backspaceAmount. Three separate runs of actions
 * map to digits, so one class serves several pads. Action 7 checks the ship's load and then shows
 * either an overload warning or a dialog of seven destination buttons wired to
 * DestinationClickListener. Action 16 asks whether to retire and hands the yes and no taps to
 * MenuClickListener2 and EventChoiceListener.
 */
package app.battle.listeners;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.Taipan.Main;
import com.weldazo.Taipan.R;
import ui.ViewUpdateRunnable;

public final class MenuClickListener4 implements View.OnClickListener {
    /**
     * Button code fixed at construction; only the switch in onClick reads it.
     */
    public final int action;
    public final Main game;

    public MenuClickListener4(Main game, int action) {
        this.action = action;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        // Digit mapping: actions 0 to 4 give 5 to 9 and action 5 gives 0. Actions 8 to 15 give 1
        // to 8, 17 gives 9 and 18 gives 0. Actions 20 to 28 give 1 to 9, and any other unlisted
        // value gives 0. Actions 6 and 19 delete a digit.
        switch (action) {
            case 0:
                // This class plays no click sound for digit taps, unlike actions 7 and 16.
                game.appendAmountDigit(5);
                break;
            case 1:
                game.appendAmountDigit(6);
                break;
            case 2:
                game.appendAmountDigit(7);
                break;
            case 3:
                game.appendAmountDigit(8);
                break;
            case 4:
                game.appendAmountDigit(9);
                break;
            case 5:
                game.appendAmountDigit(0);
                break;
            case 6:
                game.backspaceAmount();
                break;
            case 7:
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // Only holdSpace slots 1 to 4 count toward the load; slot 0 is left out. Each gun
                // takes 10 units of shipHold. Example: shipHold 60 with 2 guns and 45 cargo gives
                // 60 - 65 = -5, so the overload message shows instead of the dialog. A result of
                // exactly 0 still opens the dialog.
                final int holdOffset = game.holdSpace[1] + game.holdSpace[2] + game.holdSpace[3] + game.holdSpace[4];
                // Cargo and guns take more room than the hold has
                if (game.shipHold - (game.guns * 10 + holdOffset) < 0) {
                    // The keypad is hidden so only the warning text in eventText is visible during
                    // the delay.
                    final RelativeLayout result = (RelativeLayout) game.findViewById(R.id.keypad);
                    final TextView mainScreenMessage = (TextView) game.findViewById(R.id.eventText);
                    result.setVisibility(View.GONE);
                    mainScreenMessage.setText(R.string.weightTooHigh);
                    // The warning sound needs only soundEnabled, while the key click also needs
                    // keySoundEnabled.
                    if (game.soundEnabled) {
                        game.soundPool.play(game.soundIds[1], 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                    final Handler handler = new Handler();
                    // After game.longDelay, a ViewUpdateRunnable receives the hidden keypad and
                    // the message view with code 5 and false.
                    handler.postDelayed(new ViewUpdateRunnable(
                            result, mainScreenMessage, 5, false), game.longDelay);
                } else {
                    // A new Dialog is built on each tap of action 7; setCancelable(true) lets the
                    // back key dismiss it without picking a destination.
                    final Dialog portDialog = new Dialog(game, R.style.FullHeightDialog);
                    portDialog.setContentView(R.layout.warehouse_op_screen);
                    portDialog.setCancelable(true);
                    // show() is called before the views are looked up; findViewById works on the
                    // dialog once setContentView has run.
                    portDialog.show();
                    // The font is loaded from the app assets each time the dialog opens and is
                    // applied only to the transfer direction text.
                    final Typeface tf = Typeface.createFromAsset(game.getAssets(), "fonts/taipan_font.otf");
                    ((TextView) portDialog.findViewById(R.id.transferDirectionTxtv)).setTypeface(tf);
                    // Each of the seven buttons is disabled when game.location equals its number,
                    // 1 to 7. Each passes that number minus one to DestinationClickListener, so the
                    // current location cannot be picked.
                    final Button hkBtn = (Button) portDialog.findViewById(R.id.inghamBtn);
                    // game.location is treated as 1 to 7 here; a value outside that range leaves
                    // every button enabled.
                    if (game.location == 1) {
                        hkBtn.setEnabled(false);
                    }
                    // The dialog is passed along with the zero-based index; a disabled button
                    // still gets a listener but cannot be clicked.
                    hkBtn.setOnClickListener(new DestinationClickListener(game, portDialog, 0));
                    final Button shanghaiBtn = (Button) portDialog.findViewById(R.id.dent_btn);
                    if (game.location == 2) {
                        shanghaiBtn.setEnabled(false);
                    }
                    shanghaiBtn.setOnClickListener(new DestinationClickListener(game, portDialog, 1));
                    final Button nagasakiBtn = (Button) portDialog.findViewById(R.id.nesbitBtn);
                    if (game.location == 3) {
                        nagasakiBtn.setEnabled(false);
                    }
                    nagasakiBtn.setOnClickListener(new DestinationClickListener(game, portDialog, 2));
                    final Button saigonBtn = (Button) portDialog.findViewById(R.id.andersonBtn);
                    if (game.location == 4) {
                        saigonBtn.setEnabled(false);
                    }
                    saigonBtn.setOnClickListener(new DestinationClickListener(game, portDialog, 3));
                    final Button manilaBtn = (Button) portDialog.findViewById(R.id.dunbarBtn);
                    if (game.location == 5) {
                        manilaBtn.setEnabled(false);
                    }
                    manilaBtn.setOnClickListener(new DestinationClickListener(game, portDialog, 4));
                    final Button singaporeBtn = (Button) portDialog.findViewById(R.id.elliotBtn);
                    if (game.location == 6) {
                        singaporeBtn.setEnabled(false);
                    }
                    singaporeBtn.setOnClickListener(new DestinationClickListener(game, portDialog, 5));
                    final Button bataviaBtn = (Button) portDialog.findViewById(R.id.ferryBtn);
                    if (game.location == 7) {
                        bataviaBtn.setEnabled(false);
                    }
                    bataviaBtn.setOnClickListener(new DestinationClickListener(game, portDialog, 6));
                }
                break;
            case 8:
                // Start of the second digit run, which covers 1 to 8 and then continues at action
                // 17 after the retire button.
                game.appendAmountDigit(1);
                break;
            case 9:
                game.appendAmountDigit(2);
                break;
            case 10:
                game.appendAmountDigit(3);
                break;
            case 11:
                game.appendAmountDigit(4);
                break;
            case 12:
                game.appendAmountDigit(5);
                break;
            case 13:
                game.appendAmountDigit(6);
                break;
            case 14:
                game.appendAmountDigit(7);
                break;
            case 15:
                game.appendAmountDigit(8);
                break;
            case 16:
                if (game.soundEnabled && game.keySoundEnabled) {
                    game.soundPool.play(game.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // The retire question reuses yesnoButtons as the yes/no bar, and both
                // boards are hidden while it shows.
                final RelativeLayout mainBoard = (RelativeLayout) game.findViewById(R.id.keypad);
                final RelativeLayout cargoBoard = (RelativeLayout) game.findViewById(R.id.menu_buttons);
                final RelativeLayout numberInputBar = (RelativeLayout) game.findViewById(R.id.yesnoButtons);
                final Button yes = (Button) game.findViewById(R.id.btnYes);
                final Button no = (Button) game.findViewById(R.id.btnNo);
                // Hiding keypad and menu_buttons before showing yesnoButtons leaves only the yes
                // and no choice on screen.
                mainBoard.setVisibility(View.GONE);
                cargoBoard.setVisibility(View.GONE);
                numberInputBar.setVisibility(View.VISIBLE);
                TextView text = (TextView) game.findViewById(R.id.eventText);
                text.setText("Retire and end the game !?");
                // Yes passes only the yes/no bar to MenuClickListener2, with action 6.
                yes.setOnClickListener(new MenuClickListener2(game, numberInputBar, 6));
                // No hands EventChoiceListener both boards, the bar and the message view with
                // action 7, so it has every view this branch changed.
                no.setOnClickListener(new EventChoiceListener(game, mainBoard, cargoBoard, numberInputBar, text, 7));
                break;
            case 17:
                game.appendAmountDigit(9);
                break;
            case 18:
                game.appendAmountDigit(0);
                break;
            case 19:
                // Same as action 6, for another pad.
                game.backspaceAmount();
                break;
            case 20:
                // Third run of digits, 1 to 9 in order, with the default branch as its 0.
                game.appendAmountDigit(1);
                break;
            case 21:
                game.appendAmountDigit(2);
                break;
            case 22:
                game.appendAmountDigit(3);
                break;
            case 23:
                game.appendAmountDigit(4);
                break;
            case 24:
                game.appendAmountDigit(5);
                break;
            case 25:
                game.appendAmountDigit(6);
                break;
            case 26:
                game.appendAmountDigit(7);
                break;
            case 27:
                game.appendAmountDigit(8);
                break;
            case 28:
                game.appendAmountDigit(9);
                break;
            // Reached for action 29 and any other value not listed, giving 0.
            default:
                game.appendAmountDigit(0);
                break;
        }
    }
}
