/*
 * Search state for projects: createSearch supplies a new ProjectSearch, and search() exposes
 * whatever getSearch returns, typed as the generic Search.
 */
package app.search;

import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch;

public final class ProjectSearchForm extends SearchState {
    /** The search of the form (see getSearch). */
    public final Search search() {
        return getSearch();
    }

    @Override
    public Search createSearch() {
        return new ProjectSearch();
    }
}
