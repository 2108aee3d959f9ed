package handlers;

/**
 * Handler of the events updates of a bound component, registered by the binding component.
 */
public final class EventHandler2 {
}
