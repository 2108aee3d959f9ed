/*
 * Stateless action that calls next() on the ready holder's pager.
 */
package app.home2

internal object PagerResetAction : (HomeViewHolder) -> Unit {
    override fun invoke(holderWhenReady: HomeViewHolder) {
        holderWhenReady.pager.next()
    }
}
