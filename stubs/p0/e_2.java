// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package p0;

import D.i_2;

/**
 * The ad request that AdView.b loads.
 */
public final class e_2 {

    public e_2(i_2 builder) {
    }
}
