/*
 * Holds a DataLayer reference that is checked non-null at construction and never reassigned.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class InstanceWrapper {
  public final DataLayer instance;

  public InstanceWrapper(DataLayer instance) {
    Intrinsics.checkNotNullParameter(instance, "instance");
    this.instance = instance;
  }
}
