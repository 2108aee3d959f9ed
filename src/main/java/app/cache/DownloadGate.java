/*
 * RxJava function that gates the full download: a false input short-circuits to a Single of false,
 * while true reads the FULL_DOWNLOAD setting and hands it to FullDownloadStarter.
 */
package app.cache;

import app.prefs.AppSettingsStore;
import com.talrerel.osmose.android.services.CacheService;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class DownloadGate implements Function<Object, Single<Boolean>> {
    public final CacheService service;

    public DownloadGate(CacheService cacheService) {
        this.service = cacheService;
    }

    @Override
    public Single<Boolean> apply(Object obj) {
        Single c;
        if (((Boolean) obj).booleanValue()) {
            CacheService cacheService = this.service;
            // The setting is read when apply runs, not at subscription, because Single.just takes
            // a value that has already been computed.
            Single fullDownload = Single.just(AppSettingsStore.getBoolean(cacheService, "FULL_DOWNLOAD"));
            c = fullDownload.flatMap(new FullDownloadStarter(cacheService));
        } else {
            c = Single.just(Boolean.FALSE);
        }
        return c;
    }
}
