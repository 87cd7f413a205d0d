// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package v0;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.Pm;
import com.google.android.gms.internal.ads.Ra;

import java.util.ArrayList;

/**
 * The SDK's settings, one per process. Main takes lock a to decide whether to start, then lock e
 * to start; b holds the listeners waiting for the start, c means started, d means done.
 */
public final class F0_2 {

    private static final F0_2 settings = new F0_2();

    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Service f = new Service();

    public static F0_2 e() {
        return settings;
    }

    /** Starting is already done: the stand-in has nothing to report. */
    public void d() {
    }

    /** Makes ready the link to the ads service. */
    public void c(Context context) {
    }

    /** Starts on the calling thread. */
    public void b(Context context) {
    }

    /**
     * The ads service that the settings talk to.
     */
    public static final class Service {

        /**
         * Neither call throws RemoteException here, though a real remote call can throw it when
         * the service process has died.
         */
        public void s1(Pm callback) throws RemoteException {
        }

        public void Q0(Ra creator) throws RemoteException {
        }
    }
}
