package app.display;

/**
 * Whether the scene draws its usual overlays; a selection turns them off while it shows its own.
 */
public final class RenderFlags {
    /** True unless a selection is shown. */
    public static boolean enabled = true;

    private RenderFlags() {
    }
}
