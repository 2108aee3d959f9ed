/*
 * Supplies, on each get, the first request stream that ApiCallBuilder builds for the TIME
 * endpoint, as an Observable, so the request is only assembled when something asks for it.
 */
package app.api2;

import android.content.Context;

import com.talrerel.osmose.android.services.CacheService;
import com.talrerel.osmose.core.model.enums.api.APIEndpoint;

import java.text.SimpleDateFormat;

import api.cache.ApiConfigStore;
import api.cache.ApiEndpointRegistry;

import util.MutablePair;

import io.reactivex.rxjava3.functions.Supplier;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSupplier implements Supplier<io.reactivex.rxjava3.core.ObservableSource<Object>> {

  public TimeSupplier(final CacheService context) {
    this.context = context;
  }

  /**
   * The field is typed as a plain Context though it is built from a CacheService; it is passed to
   * ApiCallBuilder on every get.
   */
  public final Context context;

  @Override
  public final io.reactivex.rxjava3.core.ObservableSource<Object> get() {
    final Context context = this.context;
    Intrinsics.checkNotNullParameter(context, "$context");
    final SimpleDateFormat format = ApiCallBuilder.timestampFormat;
    final ApiEndpointRegistry facade = ApiConfigStore.facade;
    final APIEndpoint endpoint = APIEndpoint.TIME;
    facade.getClass();
    // This takes the second half of the first pair returned. An empty result list throws
    // IndexOutOfBoundsException, and a second value that is not a Flowable throws
    // ClassCastException.
    final io.reactivex.rxjava3.core.Flowable timeFlow = (io.reactivex.rxjava3.core.Flowable) ((kotlin.Pair) ApiCallBuilder.buildCalls(
        context, ApiEndpointRegistry.getEndpointConfig(endpoint), false).get(0)).getSecond();
    return timeFlow.toObservable();
  }

}
