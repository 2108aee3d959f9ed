package app.api2;

import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.Map;

import xe.n_2;

import zf.g;

/**
 * Sends the diff call's url and URL parameters to the objects endpoint, in the same shape as
 * ObjectsRequest.
 */
public final class DiffRequest implements n_2 {

  public DiffRequest(final ApiCall call) {
    this.call = call;
  }

  public final ApiCall call;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    g.l(apiService, "apiService");
    final ApiCall apiCall = this.call;
    final String url = apiCall.url;
    g.k(url, "apiCall.url");
    final Map urlParameters = apiCall.urlParameters;
    g.k(urlParameters, "apiCall.urlParameters");
    return apiService.objects(url, urlParameters);
  }

}
