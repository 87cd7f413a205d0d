// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package v0;

import android.content.Context;

/**
 * Starts the SDK on a background thread; Main's switches never choose it.
 */
public final class E0_2 implements Runnable {

    public E0_2(F0_2 settings, Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
