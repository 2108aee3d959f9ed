/*
 * Builds a FactoryPool backed by a thread-safe SynchronizedPool that holds up to maxPoolSize
 * objects. Every pool built here shares the single defaultResetter.
 */
package pools;

import androidx.core.util.Pools;

import common.IndexedCallback;

public abstract class FactoryPools {
  public static final IndexedCallback defaultResetter = new IndexedCallback(21);

  public static FactoryPool build(
      int maxPoolSize,
      ObjectFactory factory) {
    Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(maxPoolSize);
    IndexedCallback resetter = defaultResetter;
    return new FactoryPool(pool, factory, resetter);
  }
}
