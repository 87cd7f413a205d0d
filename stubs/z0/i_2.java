// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package z0;

/**
 * The SDK's log: d for a debug line, j for an error. The stand-in writes nothing.
 */
public final class i_2 {

    public static void d(String message) {
    }

    public static void j(String message, Throwable error) {
    }
}
