package app.data;

import kotlin.jvm.internal.Intrinsics;

public abstract class EntityWrapper {
  public final DataLayer instance;

  public EntityWrapper(DataLayer instance) {
    Intrinsics.checkNotNullParameter(instance, "instance");
    this.instance = instance;
  }

  /**
   * No-op by default; subclasses may override to release what they hold.
   */
  public void close() {
  }

  /**
   * No-op by default; subclasses that cache rows forget them here, after their table changed.
   */
  public void clear() {
  }
}
