package app.api2;

/**
 * Whether we want the services to run through the cache or not.
 */
public enum ServiceMode {

  /** Bypasses the cache. */
  DIRECT,

  /** Goes through the cached client. */
  CACHED,

}
