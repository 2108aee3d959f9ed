/*
 * Declares onPause2 and onResume2 callbacks, both without arguments or results.
 */
package app.events2;

public interface StateListener {
  void onPause2();

  void onResume2();
}
