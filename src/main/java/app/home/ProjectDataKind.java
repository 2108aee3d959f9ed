package app.home;

/**
 * Single-constant enum naming the only project data kind, DATA.
 */
public enum ProjectDataKind {
    DATA
}
