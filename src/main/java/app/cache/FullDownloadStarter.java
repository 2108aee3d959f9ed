/*
 * Given the FULL_DOWNLOAD setting value, either answers TRUE at once or, when the flag is set and
 * ActivityNavigator.suppressFullDownload is false, clears the flag and sends a download event
 * through the service before answering TRUE. Either way the resulting Single emits TRUE and never
 * fails.
 */
package app.cache;

import app.api2.ApiCallBuilder;
import app.api2.DownloadEventRequest;
import app.api2.ResponseChecker;
import app.api2.ServiceMode;
import app.api2.ServiceProvider;
import app.prefs.AppSettingsStore;
import app.ui.ActivityNavigator;
import com.talrerel.osmose.android.services.CacheService;
import java.text.SimpleDateFormat;
import java.util.Objects;
import common.CachedSession;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class FullDownloadStarter implements Function {
    public final CacheService service;

    public FullDownloadStarter(CacheService cacheService) {
        this.service = cacheService;
    }

    @Override
    public Object apply(Object obj) {
        Single controllerResult;
        // Example: flag false, or flag true while suppressed, gives a Single of TRUE with no
        // network call and leaves the setting as it is.
        if (!((Boolean) obj).booleanValue() || ActivityNavigator.suppressFullDownload) {
            controllerResult = Single.just(Boolean.TRUE);
        } else {
            // The flag is cleared before the request is even subscribed, so a failed request does
            // not leave it set for the next start.
            AppSettingsStore.putBoolean(this.service, "FULL_DOWNLOAD", false);
            SimpleDateFormat timestampFormat = ApiCallBuilder.timestampFormat;
            CachedSession cachedSession = ServiceProvider.cache;
            Single serviceCall = ServiceProvider.getService(ServiceMode.DIRECT);
            Single withEvent = serviceCall.flatMap(DownloadEventRequest.instance);
            Single checked = withEvent.map(ResponseChecker.instance);
            // ignoreElement drops the checked response, and subscribeOn moves the network work
            // onto the io scheduler instead of the subscriber's thread.
            Completable subscribed = checked.ignoreElement().subscribeOn(Schedulers.io());
            ErrorFilter errorFilter = ErrorFilter.INSTANCE;
            Completable filtered = subscribed.onErrorComplete(errorFilter);
            Boolean bool = Boolean.TRUE;
            Objects.requireNonNull(bool, "completionValue is null");
            // Errors are logged and the download still completes with TRUE
            controllerResult = filtered.toSingleDefault(bool);
        }
        return controllerResult;
    }
}
