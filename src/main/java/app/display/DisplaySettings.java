package app.display;

/** What UI a furniture shows in the 3D view; {@link DisplayConfiguration} tells it in detail. */
public abstract class DisplaySettings {
    public final UiMode uiMode;

    protected DisplaySettings(final UiMode uiMode) {
        this.uiMode = uiMode;
    }

    /** Whether the UI is cut down: only some points of interest, or none. */
    public boolean isRestricted() {
        return uiMode != UiMode.FULL_UI;
    }
}
