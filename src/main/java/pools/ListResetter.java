/*
 * Resets a pooled object by casting it to List and clearing it.
 */
package pools;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResetter implements ObjectResetter {
  @Override
  public void reset(@NonNull Object ob) {
    ((List) ob).clear();
  }
}
