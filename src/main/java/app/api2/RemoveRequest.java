package app.api2;

import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.List;

import xe.n_2;

import zf.g;

/**
 * Calls toRemove with the call's url, the ids, lastUpdateDate as a primitive long and the
 * application id.
 */
public final class RemoveRequest implements n_2 {

  public RemoveRequest(final ApiCall call, final List ids, final Long lastUpdateDate) {
    this.call = call;
    this.ids = ids;
    this.lastUpdateDate = lastUpdateDate;
  }

  public final ApiCall call;

  public final List ids;

  public final Long lastUpdateDate;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    g.l(apiService, "apiService");
    final String url = this.call.url;
    g.k(url, "apiCall.url");
    final List ids = this.ids;
    g.k(ids, "ids");
    final Number lastUpdateDate = this.lastUpdateDate;
    g.k(lastUpdateDate, "lastUpdateDate");
    // Unboxes the Long; calling longValue on null throws NullPointerException.
    final long lastUpdateMillis = lastUpdateDate.longValue();
    // Initialisation must come first, before the application id is read.
    TalrerelApplication.ensureInitialized();
    final String applicationId = TalrerelApplication.getApplicationId();
    g.i(applicationId);
    return apiService.toRemove(url, ids, lastUpdateMillis, applicationId);
  }

}
