/*
 * Takes an ApiService and sends the download-complete event. The url comes from the direct call of
 * the SECURITY endpoint's config, and the application id comes from TalrerelApplication. It keeps
 * no state, so one shared instance is used.
 */
package app.api2;

import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.enums.api.APIEndpoint;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import api.cache.ApiConfigStore;
import api.cache.ApiEndpointRegistry;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEventRequest implements Function {

  public static final DownloadEventRequest instance = new DownloadEventRequest();

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    final ApiEndpointRegistry facade = ApiConfigStore.facade;
    final APIEndpoint endpoint = APIEndpoint.SECURITY;
    // getClass on the facade throws NullPointerException if the store's facade is null, even
    // though the lookup itself is static.
    facade.getClass();
    final ApiCall apiCall = ApiEndpointRegistry.getEndpointConfig(endpoint).directCall();
    // A SECURITY config without a direct call throws here, before any request is made.
    Intrinsics.checkNotNull(apiCall);
    final String url = apiCall.url;
    Intrinsics.checkNotNullExpressionValue(url, "CacheDownloader.infoOf(A\u2026URITY).directCall()!!.url");
    // ensureInitialized runs before getApplicationId, and if the id is still null the check below
    // throws instead of sending it.
    TalrerelApplication.ensureInitialized();
    final String applicationId = TalrerelApplication.getApplicationId();
    Intrinsics.checkNotNull(applicationId);
    return apiService.downloadCompleteEvent(url, applicationId);
  }

}
