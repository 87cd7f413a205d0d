/*
 * Click handler that plays sound 4 when sound is on, hides the layout, then calls main.endGame.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.Taipan.Main;

public class HideLayoutRefreshListener implements View.OnClickListener {
    public final Main main;
    public final RelativeLayout layout;

    public HideLayoutRefreshListener(Main main, RelativeLayout layout) {
        this.main = main;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other handlers in this package, this one checks enterSoundEnabled rather than
        // keySoundEnabled.
        if (main.soundEnabled && main.enterSoundEnabled) {
            main.soundPool.play(main.soundIds[4], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        layout.setVisibility(View.GONE);
        main.endGame();
    }
}
