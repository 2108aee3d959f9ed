/*
 * Consumer that turns an error into a notification with the fatal flag set and, unless that
 * notification's policy is SILENCE, stores its throwable as the service's download error.
 */
package app.cache;

import app.configsync.ErrorNotificationFactory;
import app.configsync.ErrorPolicy;
import app.util.CategoryQuery;
import com.talrerel.osmose.android.services.CacheService;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class FatalErrorReporter implements Consumer {
    public final CacheService service;

    public FatalErrorReporter(CacheService cacheService) {
        this.service = cacheService;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "error");
        // Passes true where ErrorReporter passes false; the -1 argument is the same in both.
        CategoryQuery notification = ErrorNotificationFactory.toNotification(th, true, -1);
        if (notification.first != ErrorPolicy.SILENCE) {
            Object obj2 = notification.second;
            Intrinsics.checkNotNullExpressionValue(obj2, "action.second");
            // The stored value is the throwable from the notification pair, which need not be the
            // error that came in.
            CacheService.setDownloadError(this.service, (Throwable) obj2);
        }
    }
}
