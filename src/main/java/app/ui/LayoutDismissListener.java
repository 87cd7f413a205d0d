/*
 * Click handler that plays the key sound when it is enabled and hides the layout. It then
 * increments main.eventStep and calls runRandomEvents to move on to the next event.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Main;

public class LayoutDismissListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layout;

    public LayoutDismissListener(Main main, RelativeLayout layout) {
        this.main = main;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (main.soundEnabled && main.keySoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        layout.setVisibility(View.GONE);
        ++main.eventStep;
        main.runRandomEvents();
    }
}
