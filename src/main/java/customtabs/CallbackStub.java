/*
 * Receives Custom Tabs callbacks over Binder and hands them to a SessionCallback. onTransact reads
 * each transaction's arguments from the Parcel in a fixed order. For codes 2 to 12 other than 7,
 * it posts a Runnable holding them to a main-looper Handler, so the callback runs on the UI thread
 * in arrival order. Code 7 is answered on the calling thread because its Bundle result goes back
 * in the reply. When callback is null, the arguments are still read but nothing is posted or
 * called.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.ICustomTabsCallback;
import callbacks.CallbackRunnable;
import parcel.ParcelableReader;
import results.ResultRunnable;
import tasks.NavigationRunnable;

public final class CallbackStub extends Binder implements ICustomTabsCallback {
    /**
     * May be null. Each branch checks it before posting, and the posted tasks read it back through
     * stub.callback.
     */
    public final SessionCallback callback;

    /**
     * Bound to the main looper at construction, so posted tasks run on the UI thread whatever
     * thread delivered the transaction.
     */
    public final Handler handler;

    public CallbackStub(SessionCallback callback) {
        this.callback = callback;
        // attachInterface registers this object under the descriptor, so queryLocalInterface in
        // the same process returns it and calls skip the Parcel round trip.
        attachInterface(this, ICustomTabsCallback.DESCRIPTOR);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ICustomTabsCallback.DESCRIPTOR;
        // For codes in the user call range, the caller's interface token must match the
        // descriptor, or enforceInterface throws SecurityException.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        // INTERFACE_TRANSACTION only asks for the descriptor, which is written to the reply.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        Handler handler = this.handler;
        SessionCallback callback = this.callback;
        switch (code) {
            case 2: {
                // Every branch reads its arguments before the null check, so the read order must
                // match the sender's write order whatever the callback state.
                int value = data.readInt();
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                // Code 2 reads an int then a Bundle and posts a NavigationRunnable with code 3.
                handler.post(new NavigationRunnable(this, value, extras, 3));
                return true;
            }
            // Codes 3 and 5 both read a String then a Bundle. NameCallbackTask kind 0 runs
            // onExtraCallback and kind 1 runs onPostMessage.
            case 3: {
                String name = data.readString();
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new NameCallbackTask(this, name, extras, 0));
                return true;
            }
            case 4: {
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    // Codes 4 and 5 leave the switch by break, which writes writeNoException to
                    // the reply below. The other branches return without writing to the reply.
                    break;
                }
                handler.post(new CallbackRunnable(4, this, extras));
                break;
            }
            case 5: {
                String name = data.readString();
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new NameCallbackTask(this, name, extras, 1));
                break;
            }
            case 6: {
                int kind = data.readInt();
                Uri uri = (Uri) ParcelableReader.readParcelable(data, Uri.CREATOR);
                // Code 6 reads an int, a Uri, an int turned into a boolean (any nonzero value is
                // true) and a Bundle, in that order.
                boolean flag = data.readInt() != 0;
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new UriCallbackTask(this, kind, uri, flag, extras));
                return true;
            }
            case 7: {
                String name = data.readString();
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                Bundle result;
                if (callback == null) {
                    result = null;
                } else {
                    // Code 7 calls onExtraCallbackWithResult directly on the binder thread, since
                    // the result must be in the reply before onTransact returns.
                    result = callback.onExtraCallbackWithResult(extras, name);
                }
                // The reply holds writeNoException, then 1 and the Bundle when there is a result,
                // else just 0, so the caller knows whether a Bundle follows.
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle as a
                    // return value.
                    result.writeToParcel(reply, 1);
                    return true;
                }
                reply.writeInt(0);
                return true;
            }
            case 8: {
                int firstValue = data.readInt();
                int secondValue = data.readInt();
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new ResultRunnable(this, firstValue, secondValue, extras));
                return true;
            }
            case 9: {
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                // Codes 9, 11 and 12 post ServiceNotifierTask with kinds 1, 3 and 0. Code 10 reads
                // five ints and a Bundle for the kind 2 constructor.
                handler.post(new ServiceNotifierTask(this, extras, 1));
                return true;
            }
            case 10: {
                int firstValue = data.readInt();
                int secondValue = data.readInt();
                int thirdValue = data.readInt();
                int fourthValue = data.readInt();
                int fifthValue = data.readInt();
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new ServiceNotifierTask(this, firstValue, secondValue, thirdValue, fourthValue, fifthValue, extras));
                return true;
            }
            case 11: {
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new ServiceNotifierTask(this, extras, 3));
                return true;
            }
            case 12: {
                Bundle extras = (Bundle) ParcelableReader.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new ServiceNotifierTask(this, extras, 0));
                return true;
            }
            default:
                // Codes without a case, including 1, go to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
        // Reached only from codes 4 and 5.
        reply.writeNoException();
        return true;
    }
}
