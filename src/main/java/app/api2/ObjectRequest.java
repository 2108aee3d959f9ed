/*
 * Takes an ApiService and returns its object call for the stored ApiCall's url and url parameters;
 * ObjectsRequest does the same through objects.
 */
package app.api2;

import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.Map;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectRequest implements Function {

  public ObjectRequest(final ApiCall call) {
    this.call = call;
  }

  public final ApiCall call;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    final String url = this.call.url;
    Intrinsics.checkNotNullExpressionValue(url, "call.url");
    final Map params = this.call.urlParameters;
    // A null url or null parameters throw here, before the service is called.
    Intrinsics.checkNotNullExpressionValue(params, "call.urlParameters");
    return apiService.object(url, params);
  }

}
