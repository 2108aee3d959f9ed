/*
 * When invoked, binds the callback item into the host popup through ItemPopup.bindItem. It then
 * starts an ALPHA_IN animation on the host's container with a duration of 100.
 */
package app.popup

import android.view.ViewGroup
import app.ui.AnimationType
import app.ui.ViewAnimator

class AlphaInAnimation(private val host: ItemPopup, private val params: PopupListener, private val callback: PopupItem) : () -> Unit {
    override fun invoke() {
        ItemPopup.bindItem(host, params, callback)
        val container: ViewGroup = host.container
        val animator = ViewAnimator.factory.animate(container, AnimationType.ALPHA_IN)
        animator.duration = 100
        animator.start()
    }
}
