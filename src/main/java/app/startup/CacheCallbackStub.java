package app.startup;

import android.os.Binder;
import android.os.IBinder;

/**
 * Base of the splash screen's callback, registered on the CacheService's binder in the same
 * process.
 */
public abstract class CacheCallbackStub extends Binder implements RemoteCacheService {
    public static final String DESCRIPTOR = "app.startup.RemoteCacheService";

    public CacheCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
