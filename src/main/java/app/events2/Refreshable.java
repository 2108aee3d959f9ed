/*
 * Declares a single no-argument refresh callback returning nothing.
 */
package app.events2;

public interface Refreshable {
  void refresh ();
}
