/*
 * Turns a bound Custom Tabs service's IBinder into an ICustomTabsService. It wraps that with the
 * component name in a CustomTabsClient and passes it to the subclass's onSessionConnected. The
 * caller must set applicationContext before the binding connects.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import aidl.CustomTabsServiceProxy;
import aidl.ICustomTabsService;
import aidl.ServiceFlags;

/**
 * Callbacks for service connection establishment.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {

    /**
     * Must be set before onServiceConnected runs, or that method throws IllegalStateException.
     */
    public Context applicationContext;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (applicationContext == null) {
            throw new IllegalStateException(
                    "Custom Tabs Service connected before an applicationcontext has been provided."
            );
        }

        // Read only so that its class gets initialized.
        int flags = ServiceFlags.flags;
        ICustomTabsService customTabsService;
        if (service == null) {
            customTabsService = null;
        } else {
            // In the same process, queryLocalInterface returns the service object itself;
            // otherwise a CustomTabsServiceProxy around the binder is used. A null binder gives
            // the client a null service.
            IInterface localInterface = service.queryLocalInterface(ICustomTabsService.DESCRIPTOR);
            if (localInterface != null && localInterface instanceof ICustomTabsService) {
                customTabsService = (ICustomTabsService) localInterface;
            } else {
                CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
                proxy.remote = service;
                customTabsService = proxy;
            }
        }

        onSessionConnected(new CustomTabsClient(customTabsService, name));
    }

    public abstract void onSessionConnected(CustomTabsClient client);
}
