package app.api2;

import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.Map;

import xe.n_2;

import zf.g;

/**
 * Sends the call's url and URL parameters to the single-object endpoint of the service.
 */
public final class ObjectRequest implements n_2 {

  public ObjectRequest(final ApiCall call) {
    this.call = call;
  }

  public final ApiCall call;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    g.l(apiService, "apiService");
    final String url = this.call.url;
    g.k(url, "call.url");
    final Map params = this.call.urlParameters;
    g.k(params, "call.urlParameters");
    return apiService.object(url, params);
  }

}
