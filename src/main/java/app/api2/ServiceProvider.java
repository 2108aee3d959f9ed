/*
 * Hands out one ApiService per ServiceMode and keeps it in a concurrent map. A CACHED service is
 * built at once on HttpClientHolder's cached client. A DIRECT service is built by ServiceCreator
 * from a token taken from the cached session on the io scheduler. A stored DIRECT service is
 * reused only while the session's token exists and has not expired.
 */
package app.api2;

import com.talrerel.osmose.android.api.ApiService;
import com.talrerel.osmose.android.api.SpiAuthentication;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import auth.AuthToken;

import common.CachedSession;

import network.HttpClientHolder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

public abstract class ServiceProvider {

  /**
   * Returns the live map, not a copy, so a put made by ServiceCreator is seen by getService.
   */
  public static final ConcurrentMap getServices() {
    return services;
  }

  public static final Retrofit.Builder getRetrofitBuilder() {
    // The base address is a setting, read on each build so that it can point at another server.
    // Each caller gets its own copy so that setting a client does not touch the shared builder.
    synchronized (retrofitBuilder) {
      return retrofitBuilder.baseUrl(app.network.ServerAddresses.apiBaseUrl()).build().newBuilder();
    }
  }

  public static io.reactivex.rxjava3.core.Single getService(final ServiceMode mode) {
    Intrinsics.checkNotNullParameter(mode, "mode");
    final ConcurrentHashMap serviceMap = services;
    // Refetch when the service is not here yet, or, in direct mode, when the
    // session has no token anymore or its token has expired.
    boolean shouldFetch = serviceMap.get(mode) == null;
    // A stored CACHED service is never refetched; only DIRECT looks at the token.
    if (!shouldFetch && mode == ServiceMode.DIRECT) {
      final CachedSession provider = ServiceProvider.cache;
      Intrinsics.checkNotNull(provider);
      // The token is read while holding the session object's own lock.
      synchronized (provider) {
        final AuthToken token = (AuthToken) provider.token;
        shouldFetch =
            token == null
                || System.currentTimeMillis() >= token.expiresAt;
      }
    }
    if (!shouldFetch) {
      final Object existingService = serviceMap.get(mode);
      Intrinsics.checkNotNull(existingService);
      return io.reactivex.rxjava3.core.Single.just(existingService);
    }
    // No token is needed here, so the service is built, stored and emitted right away as an
    // already-known value.
    if (mode == ServiceMode.CACHED) {
      final OkHttpClient cachedClient = HttpClientHolder.cachedHttpClient;
      Retrofit.Builder builder = getRetrofitBuilder();
      final ApiService service = (ApiService) builder
          .client(cachedClient)
          .build()
          .create(ApiService.class);
      Intrinsics.checkNotNullExpressionValue(services, "SERVICES");
      services.put(mode, service);
      return io.reactivex.rxjava3.core.Single.just(service);
    }
    final CachedSession cache = ServiceProvider.cache;
    Intrinsics.checkNotNull(cache);
    // Nothing runs until subscription, and the created Single must emit a token String, because
    // ServiceCreator casts its input to String before building and storing the service.
    return io.reactivex.rxjava3.core.Single.create(
        new androidx.core.view.inputmethod.b_2(18, cache))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(new ServiceCreator(mode));
  }

  public static CachedSession cache;

  public static kotlin.Pair session;

  public static SpiAuthentication authentication;

  /**
   * Base builder shared by every service, with Gson conversion and the RxJava3 call adapter; its
   * base address is replaced in getRetrofitBuilder.
   */
  public static final Retrofit.Builder retrofitBuilder =
      new Retrofit.Builder()
          .baseUrl("https://backend.example/api/v7/")
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create());

  /**
   * The map is keyed by ServiceMode, and as a ConcurrentHashMap it rejects null keys and values,
   * so a null service cannot be stored.
   */
  public static final ConcurrentHashMap services = new ConcurrentHashMap();

}
