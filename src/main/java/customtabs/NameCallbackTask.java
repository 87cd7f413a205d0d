/*
 * Carries a String name and a Bundle from CallbackStub to the main thread and passes them, extras
 * first, to the SessionCallback. Kind 0 calls onExtraCallback and any other kind onPostMessage.
 * CallbackStub builds kind 0 for code 3 and kind 1 for code 5.
 */
package customtabs;

import android.os.Bundle;

public final class NameCallbackTask implements Runnable {
    public final int kind;

    public final String name;

    public final CallbackStub stub;

    public final Bundle extras;

    public NameCallbackTask(CallbackStub stub, String name, Bundle extras, int kind) {
        this.kind = kind;
        this.stub = stub;
        this.name = name;
        this.extras = extras;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.stub.callback.onExtraCallback(this.extras, this.name);
                return;
            default:
                this.stub.callback.onPostMessage(this.extras, this.name);
                return;
        }
    }
}
