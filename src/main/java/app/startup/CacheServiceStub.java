package app.startup;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the CacheService's binder. The service runs in the app's process, so a client gets the
 * binder itself back from {@link #asInterface} and calls it directly.
 */
public abstract class CacheServiceStub extends Binder implements CacheServiceApi {
    public static final String DESCRIPTOR = "app.startup.CacheServiceApi";

    public CacheServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The api of a binder received in onServiceConnected, or null for another binder. */
    public static CacheServiceApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof CacheServiceApi) {
            return (CacheServiceApi) local;
        }
        return null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
