// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package z0;

import java.util.concurrent.Executor;

/**
 * The SDK's two background executors; Main's switches never choose them.
 */
public final class b_2 {

    /**
     * Drops each command without running it, unlike Executor's contract to execute it.
     */
    public static final Executor a = command -> { };
    public static final Executor b = command -> { };
}
