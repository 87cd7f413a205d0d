/*
 * Handles a click on one port button in the destination dialog. Each instance holds one port
 * index, the shared Main and the dialog. On click it writes a destination number into Main, closes
 * the dialog and then asks Main for the captain's report. Ports 0 to 5 map to port + 1, and every
 * other value maps to 7.
 */
package app.battle.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldazo.Taipan.Main;

/**
 * Closes the choice dialog and stores the pick. Ports 0-5 become destination 1-6, and any other
 * port becomes 7.
 */
public final class DestinationClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built and read on every click; negative values and values above 5
     * both land in the default case.
     */
    public final int port;
    public final Main game;
    public final Dialog dialog;

    public DestinationClickListener(Main game, Dialog dialog, int port) {
        this.port = port;
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Example: port 2 stores destination 3, while port 9 or -1 stores 7, the same value
        // SailToBataviaClick writes.
        switch (port) {
            case 0:
                game.destination = 1;
                // The dialog is dismissed before the report is shown, so the report does not open
                // beneath it.
                dialog.dismiss();
                game.showCaptainsReport();
                return;
            case 1:
                game.destination = 2;
                dialog.dismiss();
                game.showCaptainsReport();
                return;
            case 2:
                game.destination = 3;
                dialog.dismiss();
                game.showCaptainsReport();
                return;
            case 3:
                game.destination = 4;
                dialog.dismiss();
                game.showCaptainsReport();
                return;
            case 4:
                game.destination = 5;
                dialog.dismiss();
                game.showCaptainsReport();
                return;
            case 5:
                game.destination = 6;
                dialog.dismiss();
                game.showCaptainsReport();
                return;
            default:
                game.destination = 7;
                dialog.dismiss();
                game.showCaptainsReport();
        }
    }
}
