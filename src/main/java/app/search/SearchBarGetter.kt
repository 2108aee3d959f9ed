package app.search

class SearchBarGetter(
    private val holder: SearchState,
) : () -> SearchBar? {

    /**
     * May return null, so callers must handle a missing search bar.
     */
    override fun invoke(): SearchBar? =
        holder.createSearch()
}
