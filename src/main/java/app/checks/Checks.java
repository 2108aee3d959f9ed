package app.checks;

import app.session.Session;

/** The tests the selection code runs on the scene's objects. */
public final class Checks {
    private Checks() {
    }

    /** Whether session takes part in the focus session now. */
    public static boolean isActive(final Session session) {
        return session.isActive();
    }
}
