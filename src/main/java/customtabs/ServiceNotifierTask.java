/*
 * Runs on the main looper for CallbackStub codes 9 to 12 and only reads the stub's callback; every
 * kind does the same thing.
 */
package customtabs;

import android.os.Bundle;

public final class ServiceNotifierTask implements Runnable {
    public final int kind;

    public final CallbackStub stub;

    /**
     * Sets kind 2 and keeps only the stub; run reads neither the five ints nor the Bundle.
     */
    public ServiceNotifierTask(CallbackStub stub, int firstValue, int secondValue, int thirdValue, int fourthValue, int fifthValue, Bundle extras) {
        this.kind = 2;
        this.stub = stub;
    }

    public ServiceNotifierTask(CallbackStub stub, Bundle extras, int kind) {
        this.kind = kind;
        this.stub = stub;
    }

    @Override
    public void run() {
        // Only checks that the callback is present.
        switch (this.kind) {
            case 0:
                // getClass on a null callback would throw NullPointerException, but CallbackStub
                // posts these tasks only when its callback is non-null.
                this.stub.callback.getClass();
                return;
            case 1:
                this.stub.callback.getClass();
                return;
            case 2:
                this.stub.callback.getClass();
                return;
            default:
                this.stub.callback.getClass();
                return;
        }
    }
}
