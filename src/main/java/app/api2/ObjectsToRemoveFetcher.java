/*
 * For an incoming Pair of a List and a Long, builds a RemoveRequest for the stored ApiCall and
 * runs it on the direct service, mapping results through ContentMapWrapper, subscribing on io and
 * retrying with a RetryObservable labelled with the api name.
 */
package app.api2;

import api.cache.ApiInfo;

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.configsync.RetryObservable;

import common.CachedSession;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

import java.util.List;

public final class ObjectsToRemoveFetcher implements Function<Object, org.reactivestreams.Publisher<Object>> {
    public final ApiInfo apiInfo;
    public final ApiCall apiCall;

    public ObjectsToRemoveFetcher(ApiInfo apiInfo, ApiCall apiCall) {
        this.apiInfo = apiInfo;
        this.apiCall = apiCall;
    }

    @Override
    public org.reactivestreams.Publisher<Object> apply(Object object) {
        // The input must be a Pair of a List and a Long, or a ClassCastException is thrown; the
        // direct service is used whatever the ApiInfo's cached flag.
        Pair categoryQuery = (Pair) object;
        List list = (List) categoryQuery.getFirst();
        Long l = (Long) categoryQuery.getSecond();
        CachedSession cachedSession = ServiceProvider.cache;
        return ServiceProvider.getService(ServiceMode.DIRECT).flatMapPublisher(new RemoveRequest(this.apiCall, list, l)).map(ContentMapWrapper.instance).subscribeOn(Schedulers.io()).retryWhen(new RetryObservable("Getting objects to remove for " + this.apiInfo.name));
    }
}
