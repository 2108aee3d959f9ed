/*
 * Consumer for a refresh result: logs which source was refreshed and passes the number received to
 * the service's setRefreshProgress with false as the first argument.
 */
package app.cache;

import android.util.Log;
import api.cache.ApiInfo;
import com.talrerel.osmose.android.services.CacheService;
import io.reactivex.rxjava3.functions.Consumer;

public final class RefreshConsumer implements Consumer {
    public final CacheService service;
    public final ApiInfo source;

    public RefreshConsumer(ApiInfo apiInfo, CacheService cacheService) {
        this.source = apiInfo;
        this.service = cacheService;
    }

    @Override
    public void accept(Object obj) {
        // Any Number is accepted and narrowed by intValue, so a Long 3 becomes 3.
        int intValue = ((Number) obj).intValue();
        Log.d("CacheService", "Refreshed : " + this.source.name);
        CacheService.setRefreshProgress(this.service, false, intValue);
    }
}
