/*
 * Returns the result of the state's createSearch, which may be null.
 */
package app.search

import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search as SearchBar

class SearchBarGetter(
    private val holder: SearchState,
) : () -> SearchBar? {

    override fun invoke(): SearchBar? =
        holder.createSearch()
}
