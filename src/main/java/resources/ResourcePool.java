package resources;

import com.badlogic.gdx.utils.Disposable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Resources shared by id: the first acquire creates one with the factory registered for its id,
 * later ones share it, and the last release disposes it.
 */
public final class ResourcePool {
  private static final ResourcePool INSTANCE = new ResourcePool();

  private final Map<Object, Supplier<Object>> factories = new HashMap<>();
  private final Map<Object, Object> resources = new HashMap<>();
  private final Map<Object, Integer> counts = new HashMap<>();

  public static ResourcePool getInstance() {
    return INSTANCE;
  }

  public synchronized void register(final Object id, final Supplier<Object> factory) {
    factories.put(id, factory);
  }

  /** The resource of id, created on first use; throws when no factory is registered for id. */
  public synchronized Object acquire(final Object id) {
    Object resource = resources.get(id);
    if (resource == null) {
      final Supplier<Object> factory = factories.get(id);
      if (factory == null) {
        throw new IllegalArgumentException("No resource registered for " + id);
      }
      resource = factory.get();
      resources.put(id, resource);
    }
    counts.merge(id, 1, Integer::sum);
    return resource;
  }

  /** Gives back one use of the resource of id; the last one disposes it. */
  public synchronized void release(final Object id) {
    final Integer count = counts.get(id);
    if (count == null) {
      return;
    }
    if (count > 1) {
      counts.put(id, count - 1);
      return;
    }
    counts.remove(id);
    final Object resource = resources.remove(id);
    if (resource instanceof Disposable) {
      ((Disposable) resource).dispose();
    }
  }

  public synchronized int count(final Object id) {
    return counts.getOrDefault(id, 0);
  }
}
