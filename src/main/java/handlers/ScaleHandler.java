package handlers;

/**
 * Handler of the scale updates of a bound component, registered by the binding component.
 */
public final class ScaleHandler {
}
