/*
 * Receives the Google Mobile Ads start-up completion callback and does nothing with it, so no
 * status, success or failure, changes any state here.
 */
package app.battle.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Main hands this to the ads library when it starts it. Nothing waits for the start, so the
 * callback has no work to do.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
