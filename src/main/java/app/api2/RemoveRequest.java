/*
 * Takes an ApiService and calls its toRemove method with four values: the stored call's url, the
 * id list, the last update time unboxed to a long, and the application id.
 */
package app.api2;

import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveRequest implements Function {

  public RemoveRequest(final ApiCall call, final List ids, final Long lastUpdateDate) {
    this.call = call;
    this.ids = ids;
    this.lastUpdateDate = lastUpdateDate;
  }

  public final ApiCall call;

  public final List ids;

  /**
   * The field is boxed, so a caller may hold no date, but apply needs one: a null value throws at
   * the check below, before unboxing.
   */
  public final Long lastUpdateDate;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    final String url = this.call.url;
    Intrinsics.checkNotNullExpressionValue(url, "apiCall.url");
    final List ids = this.ids;
    Intrinsics.checkNotNullExpressionValue(ids, "ids");
    final Number lastUpdateDate = this.lastUpdateDate;
    Intrinsics.checkNotNullExpressionValue(lastUpdateDate, "lastUpdateDate");
    final long lastUpdateMillis = lastUpdateDate.longValue();
    TalrerelApplication.ensureInitialized();
    final String applicationId = TalrerelApplication.getApplicationId();
    // ensureInitialized runs before the id is read, and a null id throws here instead of being
    // sent.
    Intrinsics.checkNotNull(applicationId);
    return apiService.toRemove(url, ids, lastUpdateMillis, applicationId);
  }

}
