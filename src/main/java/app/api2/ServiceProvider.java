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

import zf.g;

/**
 * Static registry holding one ApiService per ServiceMode, all built from one Retrofit builder with
 * Gson conversion and RxJava 3 call adapters.
 */
public abstract class ServiceProvider {

  public static final ConcurrentMap getServices() {
    return services;
  }

  public static final Retrofit.Builder getRetrofitBuilder() {
    return retrofitBuilder;
  }

  public static ue.a0_2 getService(final ServiceMode mode) {
    g.l(mode, "mode");
    final ConcurrentHashMap serviceMap = services;
    // Refetch when the service is not here yet, or, in direct mode, when the
    // session has no token anymore or its token has expired.
    boolean shouldFetch = serviceMap.get(mode) == null;
    if (!shouldFetch && mode == ServiceMode.DIRECT) {
      final CachedSession provider = ServiceProvider.cache;
      g.i(provider);
      // The session token is read under the session's lock.
      synchronized (provider) {
        final AuthToken token = (AuthToken) provider.token;
        shouldFetch =
            token == null
                || System.currentTimeMillis() >= token.expiresAt;
      }
    }
    if (!shouldFetch) {
      final Object existingService = serviceMap.get(mode);
      g.i(existingService);
      return ue.a0_2.d(existingService);
    }
    // Cached mode builds from the cached client straight away and needs no token.
    if (mode == ServiceMode.CACHED) {
      final OkHttpClient cachedClient = HttpClientHolder.cachedHttpClient;
      Retrofit.Builder builder = retrofitBuilder;
      final ApiService service = (ApiService) builder
          .client(cachedClient)
          .build()
          .create(ApiService.class);
      g.k(services, "SERVICES");
      services.put(mode, service);
      return ue.a0_2.d(service);
    }
    final CachedSession cache = ServiceProvider.cache;
    g.i(cache);
    // Direct mode starts from the session and maps through ServiceCreator, which builds the
    // service and also stores it in services.
    return new if_.e(
        new if_.c_2(0, new androidx.core.view.inputmethod.b_2(18, cache))
            .i(sf.i_2.b), new ServiceCreator(mode), 1);
  }

  public static CachedSession cache;

  public static vf.m_2 session;

  public static SpiAuthentication authentication;

  public static final Retrofit.Builder retrofitBuilder =
      new Retrofit.Builder()
          .baseUrl("https://backend.example/api/v7/")
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create());

  /**
   * Concurrent map, so services can be read and replaced from different threads.
   */
  public static final ConcurrentHashMap services = new ConcurrentHashMap();

}
