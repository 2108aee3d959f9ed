/*
 * Hides the holder's loadingView, which onBind must already have assigned.
 */
package app.ui.screens

object LoadingViewHider : (CartSummaryViewHolder) -> Unit {
    override fun invoke(holder: CartSummaryViewHolder) {
        holder.loadingView.hide()
    }
}
