// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Main calls a(context), and reads the flag Na through r_2 before starting on a background
 * thread.
 */
public final class P7 {

    public static final Object Na = new Object();

    public static void a(Context context) {
    }
}
