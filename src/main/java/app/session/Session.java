package app.session;

/** Something that takes part in the scene's focus session (a point of interest). */
public interface Session {
    /** True while it takes part: a point of interest that is not the one in focus. */
    boolean isActive();
}
