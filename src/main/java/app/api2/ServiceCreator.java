/*
 * Creates the ApiService for one ServiceMode from a token. It keeps one OkHttpClient in
 * HttpClientHolder.tokenHttpClient, paired with the token it was built for. It then builds a
 * Retrofit service on that client and stores the service in ServiceProvider's map under the mode.
 * ServiceProvider.getService maps its token Single through this class.
 */
package app.api2;

import com.talrerel.osmose.android.api.ApiService;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.AuthInterceptor;
import network.HttpClientHolder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import util.MutablePair;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Function used to turn a token (a {@link String}) into an {@link ApiService}.
 * This reuses the shared token client, rebuilding it with the proper timeouts
 * and the authorization interceptor when the token changed, and registers the
 * service for its mode.
 */
public final class ServiceCreator implements Function {

  public ServiceCreator(final ServiceMode mode) {
    this.mode = mode;
  }

  public final ServiceMode mode;

  @Override
  public final Object apply(Object in) {
    final String token = (String) in;
    Intrinsics.checkNotNullParameter(token, "token");
    Retrofit.Builder retrofitBuilder = ServiceProvider.getRetrofitBuilder();
    final MutablePair clientHolder = HttpClientHolder.tokenHttpClient;
    final Object cachedToken = clientHolder.first;
    // The client is rebuilt when no token is cached, the token differs, or no client was stored.
    // For example, tokens "t1" then "t1" reuse one client, while a later "t2" replaces it.
    if (cachedToken == null ||
        !Intrinsics.areEqual(cachedToken, token) ||
        clientHolder.second == null) {
      final OkHttpClient.Builder builder = new OkHttpClient.Builder()
          .connectTimeout(60000L, TimeUnit.MILLISECONDS)
          .readTimeout(60000L, TimeUnit.MILLISECONDS)
          .writeTimeout(60000L, TimeUnit.MILLISECONDS);
      // Clearing first means the new builder carries only the interceptor added for this token.
      builder.interceptors().clear();
      builder.addInterceptor(new AuthInterceptor(token));
      clientHolder.second = builder.build();
      clientHolder.first = token;
    }
    final Object builtClient = clientHolder.second;
    Intrinsics.checkNotNullExpressionValue(builtClient, "TOKEN_HTTP_CLIENT.second");
    final OkHttpClient actualClient = (OkHttpClient) builtClient;
    // A new service object is built on every call, even when the client is reused.
    final ApiService apiService = (ApiService) retrofitBuilder
        .client(actualClient)
        .build()
        .create(ApiService.class);
    final Map services = ServiceProvider.getServices();
    Intrinsics.checkNotNullExpressionValue(services, "SERVICES");
    // This replaces any earlier service for the mode, so getService keeps returning it until its
    // check asks for a refetch.
    services.put(mode, apiService);
    return apiService;
  }

}
