/*
 * Callback that EventBroadcaster.fire invokes with each broadcast message.
 */
package app.events;

public interface Listener {
  void onUpdate(Object object);
}
