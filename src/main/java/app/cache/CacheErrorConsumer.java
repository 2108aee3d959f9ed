/*
 * Reports each Throwable it receives on the wrapped CacheService with true as the extra
 * reportError flag, for use as an RxJava error consumer.
 */
package app.cache;

import com.talrerel.osmose.android.services.CacheService;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class CacheErrorConsumer implements Consumer {
    public final CacheService service;

    public CacheErrorConsumer(CacheService cacheService) {
        this.service = cacheService;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "it");
        CacheService.reportError(this.service, th, true);
    }
}
