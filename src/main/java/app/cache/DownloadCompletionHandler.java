/*
 * Consumer of a Boolean result: true resets the service's state, and false leaves it untouched.
 */
package app.cache;

import com.talrerel.osmose.android.services.CacheService;
import io.reactivex.rxjava3.functions.Consumer;

public final class DownloadCompletionHandler implements Consumer {
    public final CacheService service;

    public DownloadCompletionHandler(CacheService cacheService) {
        this.service = cacheService;
    }

    @Override
    public void accept(Object obj) {
        // A null value throws NullPointerException on unboxing, and a non-Boolean value throws
        // ClassCastException.
        if (((Boolean) obj).booleanValue()) {
            CacheService.resetState(this.service);
        }
    }
}
