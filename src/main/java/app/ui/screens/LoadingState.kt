package app.ui.screens

/** The cart screen while its rows load: its loading view shows (see [LoadingViewHider]). */
object LoadingState : (CartSummaryViewHolder) -> Unit {
    override fun invoke(holder: CartSummaryViewHolder) {
        // onBind must have run first, since loadingView is lateinit.
        holder.loadingView.show()
    }
}
