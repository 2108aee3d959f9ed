/*
 * Object factory that returns a new empty ArrayList on each call.
 */
package pools;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ListFactory implements ObjectFactory {
  @Override
  public @NonNull Object create() {
    return new ArrayList<>();
  }
}
