package app.api2;

import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.Map;

import xe.n_2;

import zf.g;

/**
 * Sends the call's url and URL parameters to the objects endpoint of the service.
 */
public final class ObjectsRequest implements n_2 {

  public ObjectsRequest(final ApiCall call) {
    this.call = call;
  }

  public final ApiCall call;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    g.l(apiService, "apiService");
    final String url = this.call.url;
    g.k(url, "call.url");
    final Map urlParameters = this.call.urlParameters;
    g.k(urlParameters, "call.urlParameters");
    return apiService.objects(url, urlParameters);
  }

}
