// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package com.google.android.gms.internal.ads;

import v0.F0_2;

/**
 * Main builds one and passes it to F0_2.f.s1.
 */
public final class Pm {

    public Pm(F0_2 settings, int kind) {
    }
}
