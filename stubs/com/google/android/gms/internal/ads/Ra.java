// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package com.google.android.gms.internal.ads;

/**
 * Main builds one and passes it to F0_2.f.Q0.
 */
public final class Ra {

    public Ra() {
    }
}
