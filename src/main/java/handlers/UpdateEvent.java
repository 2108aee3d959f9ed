package handlers;

/**
 * An update fired through an EventBroadcaster to the listeners that a binding component bound to
 * it.
 */
public class UpdateEvent {
}
