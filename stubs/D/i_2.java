// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package D;

/**
 * Builds an ad request; Main passes 24.
 */
public final class i_2 {

    public i_2(int kind) {
    }
}
