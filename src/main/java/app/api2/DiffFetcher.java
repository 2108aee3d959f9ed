package app.api2;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import api.cache.ApiInfo;

import app.configsync.DownsToBufferedFlow;
import app.configsync.RetryObservable;

import common.CachedSession;

import ef.b1_2;
import ef.o1_2;
import ef.q1_2;

import xe.n_2;

import zf.g;

import java.text.SimpleDateFormat;

/**
 * Turns a timestamp into a diff request for this endpoint, wrapped so that it is retried.
 */
public final class DiffFetcher implements n_2 {

  public DiffFetcher(final ApiInfo apiInfo) {
    this.apiInfo = apiInfo;
  }

  public final ApiInfo apiInfo;

  @Override
  public final Object apply(Object in) {
    long timestamp;
    // Input must be a Number; it is read as a long.
    timestamp = ((Number) in).longValue();
    final SimpleDateFormat format = ApiCallBuilder.timestampFormat;
    final ApiInfo apiInfo = this.apiInfo;
    g.l(apiInfo, "apiInfo");
    final String applicationId = Model.instance().cachedText(Strings.APPLICATION_ID);
    final ApiCall apiCallBuilder = apiInfo.endpoint.diffCall(applicationId, timestamp);
    g.i(apiCallBuilder);

    final CachedSession cache = ServiceProvider.cache;
    // Always uses the direct service, so the diff never goes through the cached client.
    final ue.a0_2 apiService = ServiceProvider.getService(ServiceMode.DIRECT);
    final DiffRequest proxy = new DiffRequest(apiCallBuilder);
    final ue.f_2 flow = new o1_2(2, apiService, proxy)
        .i(DownsToBufferedFlow.INSTANCE,
            ue.f_2.a,
            ue.f_2.a);
    final q1_2 single = new b1_2(flow, DiffHashWrapper.instance, 0)
        .s(sf.i_2.b);

    // The retry label includes apiInfo.name, which tells failures for each endpoint apart.
    final RetryObservable retryWrapper =
        new RetryObservable("Getting objects diff for " + apiInfo.name);
    return new b1_2(single, retryWrapper, 1);
  }

}
