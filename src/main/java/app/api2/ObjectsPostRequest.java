/*
 * Same as ObjectPostRequest but ends in the service's objectsPost call, sending the stored
 * ApiCall's url, the given headers and a JSON-typed body built from postParameters.
 */
package app.api2;

import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.HashMap;

import okhttp3.RequestBody;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectsPostRequest implements Function {

  public ObjectsPostRequest(final ApiCall call, final HashMap headers) {
    this.call = call;
    this.headers = headers;
  }

  public final ApiCall call;

  public final HashMap headers;

  @Override
  public final Object apply(Object in) {
    final ApiService apiService = (ApiService) in;
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    final String url = this.call.url;
    Intrinsics.checkNotNullExpressionValue(url, "call.url");
    final HashMap headers = this.headers;
    Intrinsics.checkNotNullExpressionValue(headers, "headers");
    final String postParameters = this.call.postParameters;
    // The url, headers and postParameters are each checked for null before the body is built, so a
    // missing piece throws instead of sending a partial request.
    Intrinsics.checkNotNullExpressionValue(postParameters, "call.postParameters");
    final RequestBody body = RequestBody.Companion
        .create(postParameters,
            ApiCallBuilder.getJsonMediaType());
    return apiService.objectsPost(url, headers, body);
  }

}
