package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import aidl.ICustomTabsService;
import session.SessionHolder;

/**
 * Wraps a connected Custom Tabs service together with the component it belongs to.
 */
public final class CustomTabsClient {

    /**
     * The connected service: the service's own object in the same process, else a proxy.
     */
    public final ICustomTabsService session;

    /**
     * The ComponentName of the service connected to.
     */
    public final ComponentName componentName;

    public CustomTabsClient(
            ICustomTabsService service,
            ComponentName componentName) {
        session = service;
        this.componentName = componentName;
    }

    /**
     * Returns the package of the default VIEW handler if it also offers a Custom Tabs service.
     *
     * @param context {@link Context} to use for accessing {@link PackageManager}.
     * @return The package name, or null if none was found.
     */
    public static String findCustomTabsPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        List<String> candidatePackages = new ArrayList<>();

        // Get default VIEW intent handler.
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(
                new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
        // resolveActivity returns null when no activity handles the VIEW intent; then no package
        // is checked.
        if (defaultViewHandlerInfo != null) {
            String defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
            // The list only ever holds the default handler, so at most one package is checked.
            ArrayList<String> withDefaultHandler = new ArrayList<>(candidatePackages.size() + 1);
            withDefaultHandler.add(defaultViewHandlerPackageName);
            candidatePackages = withDefaultHandler;
        }

        // A package qualifies only if it also exports a service for this action.
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        for (String packageName : candidatePackages) {
            serviceIntent.setPackage(packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                return packageName;
            }
        }

        // From API 30, package visibility filtering can hide other apps, so a null result may mean
        // they are hidden rather than absent.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a "
                    + "<queries> element to your manifest. See the docs"
                    + " for CustomTabsClient#getPackageName.");
        }

        return null;
    }

    /**
     * Registers the callback with the service.
     *
     * @return a new session, or null if the service refused it or could not be reached.
     */
    public SessionHolder newSession(SessionCallback callback) {
        // The same stub is registered with the service and kept in the SessionHolder.
        CallbackStub wrappedCallback = new CallbackStub(callback);
        ICustomTabsService service = session;
        try {
            if (!service.registerCallback(wrappedCallback)) return null;
        } catch (RemoteException e) {
            // A remote failure is reported the same way as a refusal: null.
            return null;
        }

        return new SessionHolder(service, wrappedCallback, componentName);
    }
}
