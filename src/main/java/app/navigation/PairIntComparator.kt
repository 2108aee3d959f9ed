/*
 * Orders CategoryQuery values ascending by their Int first component; the second is ignored.
 */
package app.navigation

import app.util.CategoryQuery

internal object PairIntComparator : (CategoryQuery<Int, *>, CategoryQuery<Int, *>) -> Int {
    override operator fun invoke(x: CategoryQuery<Int, *>, y: CategoryQuery<Int, *>) = x.first.compareTo(y.first)
}
