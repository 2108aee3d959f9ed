/*
 * Mapper given to flatMapPublisher in DiffFetcher: it takes the ApiService emitted by
 * ServiceProvider and returns that service's objects call for the stored ApiCall's url and url
 * parameters.
 */
package app.api2;

import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.Map;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DiffRequest implements Function {

  public DiffRequest(final ApiCall call) {
    this.call = call;
  }

  /**
   * The call is fixed at construction, and each apply reads its url and urlParameters afresh.
   */
  public final ApiCall call;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    final ApiCall apiCall = this.call;
    final String url = apiCall.url;
    Intrinsics.checkNotNullExpressionValue(url, "apiCall.url");
    final Map urlParameters = apiCall.urlParameters;
    Intrinsics.checkNotNullExpressionValue(urlParameters, "apiCall.urlParameters");
    return apiService.objects(url, urlParameters);
  }

}
