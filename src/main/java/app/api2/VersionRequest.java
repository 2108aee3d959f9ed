/*
 * Takes an ApiService and calls its version method with the stored call's url, an incremental flag
 * and the application id.
 */
package app.api2;

import android.content.Context;

import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.prefs.AppSettingsStore;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class VersionRequest implements Function {

  public VersionRequest(final ApiCall call, final Context context) {
    this.call = call;
    this.context = context;
  }

  public final ApiCall call;

  public final Context context;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    final String url = this.call.url;
    Intrinsics.checkNotNullExpressionValue(url, "call.url");
    // The FULL_DOWNLOAD setting is read on each apply and inverted: with it true the request sends
    // incremental false, and with it false it sends true. A changed setting applies to the next
    // request.
    final boolean incremental = !AppSettingsStore.getBoolean(this.context, "FULL_DOWNLOAD");
    TalrerelApplication.ensureInitialized();
    final String applicationId = TalrerelApplication.getApplicationId();
    Intrinsics.checkNotNull(applicationId);
    return apiService.version(url, incremental, applicationId);
  }

}
