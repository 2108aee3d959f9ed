package handlers;

/**
 * Handler of the position updates of a bound component, registered by the binding component.
 */
public final class PositionHandler {
}
