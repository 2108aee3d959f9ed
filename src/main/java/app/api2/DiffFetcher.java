/*
 * Turns a timestamp into a stream of changed objects for one API. It asks the endpoint for a diff
 * call built from the application id and that timestamp, then sends that call through the DIRECT
 * service with DiffRequest. The result is flattened with DownsToBufferedFlow and each map is
 * wrapped as a ValueMap. The work runs on the io scheduler, and failures go through
 * RetryObservable, whose label names the API.
 */
package app.api2;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import api.cache.ApiInfo;

import app.configsync.DownsToBufferedFlow;
import app.configsync.RetryObservable;

import common.CachedSession;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;

public final class DiffFetcher implements Function<Object, org.reactivestreams.Publisher<Object>> {

  public DiffFetcher(final ApiInfo apiInfo) {
    this.apiInfo = apiInfo;
  }

  public final ApiInfo apiInfo;

  @Override
  public final org.reactivestreams.Publisher<Object> apply(Object in) {
    long timestamp;
    // Any Number is accepted here; for example, an Integer 5 becomes 5L.
    timestamp = ((Number) in).longValue();
    final SimpleDateFormat format = ApiCallBuilder.timestampFormat;
    final ApiInfo apiInfo = this.apiInfo;
    Intrinsics.checkNotNullParameter(apiInfo, "apiInfo");
    final String applicationId = Model.instance().cachedText(Strings.APPLICATION_ID);
    final ApiCall apiCallBuilder = apiInfo.endpoint.diffCall(applicationId, timestamp);
    // A null diff call throws here, before any service is requested.
    Intrinsics.checkNotNull(apiCallBuilder);

    final CachedSession cache = ServiceProvider.cache;
    final io.reactivex.rxjava3.core.Single apiService = ServiceProvider.getService(ServiceMode.DIRECT);
    final DiffRequest proxy = new DiffRequest(apiCallBuilder);
    // The flatMap takes no error delay and uses the default buffer size as both the concurrency
    // limit and the prefetch.
    final io.reactivex.rxjava3.core.Flowable flow = apiService.flatMapPublisher(proxy)
        .flatMap(DownsToBufferedFlow.INSTANCE, false,
            io.reactivex.rxjava3.core.Flowable.bufferSize(),
            io.reactivex.rxjava3.core.Flowable.bufferSize());
    final io.reactivex.rxjava3.core.Flowable single = flow.map(DiffHashWrapper.instance)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());

    final RetryObservable retryWrapper =
        new RetryObservable("Getting objects diff for " + apiInfo.name);
    // Each retry resubscribes to the whole chain built above, so the request is sent again.
    return single.retryWhen(retryWrapper);
  }

}
