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
import network.CachedSession;
import reactive.ControllerResult;
import reactive.completable.CompletableResult;
import reactive.completable.CompletableWrapper;
import reactive.completable.FilteredCompletable;
import reactive.completable.SubscribedCompletable;
import reactive.functions.Function;
import reactive.schedulers.Schedulers;
import reactive.single.ChainedResult;

/**
 * Input false, or the suppress flag, yields TRUE at once with no request.
 */
public final class FullDownloadStarter implements Function {
    public final CacheService service;

    public FullDownloadStarter(CacheService cacheService) {
        this.service = cacheService;
    }

    @Override
    public Object apply(Object obj) {
        ControllerResult controllerResult;
        if (!((Boolean) obj).booleanValue() || ActivityNavigator.suppressFullDownload) {
            controllerResult = ControllerResult.just(Boolean.TRUE);
        } else {
            // The flag is cleared before the request runs, so a failed request is not retried on
            // the next pass.
            AppSettingsStore.putBoolean(this.service, "FULL_DOWNLOAD", false);
            SimpleDateFormat timestampFormat = ApiCallBuilder.timestampFormat;
            CachedSession cachedSession = ServiceProvider.cache;
            ControllerResult serviceCall = ServiceProvider.getService(ServiceMode.DIRECT);
            ChainedResult withEvent = new ChainedResult(serviceCall, DownloadEventRequest.INSTANCE, 0);
            ChainedResult checked = new ChainedResult(withEvent, ResponseChecker.INSTANCE, 1);
            // The request runs on the io scheduler, not on the caller's thread.
            SubscribedCompletable subscribed = new CompletableWrapper(2, checked).subscribeOn(Schedulers.io);
            ErrorFilter errorFilter = ErrorFilter.INSTANCE;
            FilteredCompletable filtered = new FilteredCompletable(subscribed, errorFilter, 1);
            Boolean bool = Boolean.TRUE;
            Objects.requireNonNull(bool, "completionValue is null");
            // Errors are logged and the download still completes with TRUE
            controllerResult = new CompletableResult(filtered, null, bool, 0);
        }
        return controllerResult;
    }
}
