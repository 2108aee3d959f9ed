package contracts;

import app.search.PaneMode;

/**
 * How the recap opens a configuration's details: the recap's display modes ({@link PaneMode}), as
 * the configuration list names them.
 */
public final class RecapMode {
    /** The details of one configuration of several, with a back button to the list. */
    public static final PaneMode DETAILS_FROM_LIST = PaneMode.DETAILS_FROM_LIST;

    /** The details of the only configuration, with no list to go back to. */
    public static final PaneMode DETAILS_SINGLE = PaneMode.DETAILS_SINGLE;

    private RecapMode() {
    }
}
