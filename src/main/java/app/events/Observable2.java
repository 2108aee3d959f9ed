/*
 * Contract for a source that accepts a Listener subscription.
 */
package app.events;

public interface Observable2 {
  void subscribe(Listener listener);
}
