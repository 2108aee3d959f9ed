package app.search;

import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch;

/**
 * Each createSearch call returns a newly created ProjectSearch.
 */
public final class ProjectSearchForm extends SearchState {
    @Override
    public Search createSearch() {
        return new ProjectSearch();
    }
}
