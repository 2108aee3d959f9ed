package app.api2;

import api.cache.ApiInfo;

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.configsync.RetryObservable;

import ef.b1_2;
import ef.o1_2;

import session.CachedSession;

import sf.i_2;

import xe.n_2;

import y5.d_2;

import java.util.List;

public final class ObjectsToRemoveFetcher implements n_2 {
    public final ApiInfo apiInfo;
    public final ApiCall apiCall;

    public ObjectsToRemoveFetcher(ApiInfo apiInfo, ApiCall apiCall) {
        this.apiInfo = apiInfo;
        this.apiCall = apiCall;
    }

    @Override
    public Object apply(Object object) {
        d_2 categoryQuery = (d_2) object;
        List list = (List) categoryQuery.a;
        Long l = (Long) categoryQuery.b;
        CachedSession cachedSession = ServiceProvider.cache;
        // Expects a d_2 whose a is a List and whose b is a Long. Any other input fails the casts
        // with ClassCastException. The retry label carries this api's name.
        return new b1_2(new b1_2(new o1_2(2, ServiceProvider.getService(ApiServiceModes.DIRECT), new RemoveRequest(this.apiCall, list, l)), ContentMapWrapper.instance, 0).s(i_2.b), new RetryObservable("Getting objects to remove for " + this.apiInfo.name), 1);
    }
}
