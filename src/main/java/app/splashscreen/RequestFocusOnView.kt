package app.splashscreen

/**
 * Requests focus on the holder's container view. It keeps no state, so one shared instance is
 * enough.
 */
object RequestFocusOnView : (SplashScreenViewHolder) -> Unit {
    override fun invoke(p1: SplashScreenViewHolder) {
        p1.containerView.requestFocus()
    }
}
