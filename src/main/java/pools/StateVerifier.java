/*
 * Tracks whether a pooled object is released; throwIfRecycled throws IllegalStateException while
 * the flag is set.
 */
package pools;

public final class StateVerifier extends StateHolder {
  /**
   * The field is volatile, so a release flagged on one thread is visible to checks on other
   * threads.
   */
  public volatile boolean isReleased;

  public final void throwIfRecycled() {
    if (isReleased) {
      throw new IllegalStateException("Already released");
    }
  }

  public StateVerifier() {
    super(null);
  }
}
