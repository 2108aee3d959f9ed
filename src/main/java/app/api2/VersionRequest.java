package app.api2;

import android.content.Context;

import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.prefs.AppSettingsStore;

import xe.n_2;

import zf.g;

/**
 * Calls the version endpoint with the call's url, an incremental flag and the application id.
 */
public final class VersionRequest implements n_2 {

  public VersionRequest(final ApiCall call, final Context context) {
    this.call = call;
    this.context = context;
  }

  public final ApiCall call;

  public final Context context;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    g.l(apiService, "apiService");
    final String url = this.call.url;
    g.k(url, "call.url");
    // The inverse of FULL_DOWNLOAD: when a full download is set, the request is not incremental.
    final boolean incremental = !AppSettingsStore.getBoolean(this.context, "FULL_DOWNLOAD");
    // Initialisation must come first, before the application id is read.
    TalrerelApplication.ensureInitialized();
    final String applicationId = TalrerelApplication.getApplicationId();
    g.i(applicationId);
    return apiService.version(url, incremental, applicationId);
  }

}
