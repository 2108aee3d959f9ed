/*
 * A concrete Search with no members of its own, created by ShadeConfigurationState.createSearch.
 */
package app.search;

import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;

public final class DefaultSearch extends Search {
}
