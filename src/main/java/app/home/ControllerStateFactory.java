package app.home;

/**
 * The companion of {@link ControllerState}, made once when the class loads; the marker argument
 * is unused.
 */
public final class ControllerStateFactory {
    public ControllerStateFactory(final Object marker) {
    }
}
