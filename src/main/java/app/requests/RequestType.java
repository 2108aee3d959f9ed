package app.requests;

/**
 * What a theme link query returns (see ThemeLinkTable.queryThemeLinks); the order of the
 * constants is the one the query switches on.
 */
public enum RequestType {
    /** Whole link rows, with the reference, categories and family of their shade. */
    FULL_LINKS,
    /** Only the linked shades' ids. */
    SHADE_IDS
}
