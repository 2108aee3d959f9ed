package app.display;

/**
 * What is on display, shared by the screens: one instance for the application.
 */
public final class DisplayState {
    private static final DisplayState INSTANCE = new DisplayState();

    /**
     * Whether a 2D stage screen (catalogue, gallery, showroom) is on display: set when one is
     * built, cleared when one is disposed.
     */
    public boolean stageActive;

    public static DisplayState getInstance() {
        return INSTANCE;
    }
}
