package app.select;

/**
 * Whether a selection is shown in the scene right now.
 */
public final class SelectionState {
    /** True from the start of a selection to its end. */
    public static boolean enabled;

    private SelectionState() {
    }
}
