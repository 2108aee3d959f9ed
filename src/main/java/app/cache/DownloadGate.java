package app.cache;

import app.prefs.AppSettingsStore;
import com.talrerel.osmose.android.services.CacheService;
import reactive.ControllerResult;
import reactive.functions.Function;
import reactive.single.ChainedResult;
import reactive.single.JustResult;

/**
 * Only a true input reads the FULL_DOWNLOAD preference and hands it to FullDownloadStarter.
 * Otherwise it yields FALSE without touching preferences.
 */
public final class DownloadGate implements Function {
    public final CacheService service;

    public DownloadGate(CacheService cacheService) {
        this.service = cacheService;
    }

    @Override
    public Object apply(Object obj) {
        ControllerResult c;
        if (((Boolean) obj).booleanValue()) {
            CacheService cacheService = this.service;
            JustResult fullDownload = ControllerResult.just(AppSettingsStore.getBoolean(cacheService, "FULL_DOWNLOAD"));
            c = new ChainedResult(fullDownload, new FullDownloadStarter(cacheService), 0);
        } else {
            c = ControllerResult.just(Boolean.FALSE);
        }
        return c;
    }
}
