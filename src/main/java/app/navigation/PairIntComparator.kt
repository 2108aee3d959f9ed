package app.navigation

import app.query.CategoryQuery

internal object PairIntComparator : (CategoryQuery, CategoryQuery) -> Int {
    /**
     * Orders by first only, ascending: first 2 against 5 gives a negative result.
     */
    override operator fun invoke(x: CategoryQuery, y: CategoryQuery) = x.first.compareTo(y.first)
}
