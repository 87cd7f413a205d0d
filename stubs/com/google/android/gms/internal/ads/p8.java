// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package com.google.android.gms.internal.ads;

/**
 * Two switches for starting on a background thread; both are off, so Main starts on its own
 * thread.
 */
public final class p8 {

    public static final Switch a = new Switch();
    public static final Switch b = new Switch();

    public static final class Switch {

        public Object s() {
            return Boolean.FALSE;
        }
    }
}
