/*
 * Delivers CallbackStub's code 6 on the main thread. It passes kind, uri, flag and extras, in the
 * order they were read, to onRelationshipValidationResult on the stub's callback.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class UriCallbackTask implements Runnable {
    public final boolean flag;

    public final CallbackStub stub;

    public final int kind;

    public final Bundle extras;

    public final Uri uri;

    public UriCallbackTask(CallbackStub stub, int kind, Uri uri, boolean flag, Bundle extras) {
        this.stub = stub;
        this.kind = kind;
        this.uri = uri;
        this.flag = flag;
        this.extras = extras;
    }

    @Override
    public void run() {
        this.stub.callback.onRelationshipValidationResult(this.kind, this.uri, this.flag, this.extras);
    }
}
