package handlers;

/**
 * Handler of the rotation updates of a bound component, registered by the binding component.
 */
public final class RotationHandler {
}
