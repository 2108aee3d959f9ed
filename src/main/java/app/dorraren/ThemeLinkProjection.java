package app.dorraren;

import app.requests.RequestType;

/**
 * What a theme links query gives: whole link rows with their shade's reference, categories and
 * family, or the linked shade ids alone (in column 0).
 */
public enum ThemeLinkProjection {
    FULL_LINKS(RequestType.FULL_LINKS),
    SHADE_IDS_ONLY(RequestType.SHADE_IDS);

    /** The request type of the theme links table that gives these columns. */
    public final RequestType requestType;

    ThemeLinkProjection(final RequestType requestType) {
        this.requestType = requestType;
    }
}
