package app.filters;

import app.catalog.Candidate;

/** The catalogue's tests on what it may offer. */
public final class CatalogFilters {
    private CatalogFilters() {
    }

    /** Whether candidate passes: only what may be shown is offered. */
    public static boolean matches(final Candidate candidate) {
        return candidate.isVisible();
    }
}
