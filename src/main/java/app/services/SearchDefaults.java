package app.services;

import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch;

import app.data.CursorWrapper;

public abstract class SearchDefaults {
    /**
     * Calls resultsFor, using false for the second flag when bit 2 of the mask is set.
     */
    public static CursorWrapper resultsFor(final ProjectSearchService service, final boolean flag, final boolean secondFlag, final Long id, final ProjectSearch projectSearch, final int defaultsMask, final Object superCall) {
        // A non-null superCall cannot be honoured here, so it is rejected rather than ignored.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resultsFor");
        }
        // Only bit 0x2 is read; other bits are ignored, so mask 3 still forces secondFlag to
        // false.
        return service.resultsFor(flag, ((defaultsMask & 0x2) != 0x0) ? false : secondFlag, id, projectSearch);
    }
}
