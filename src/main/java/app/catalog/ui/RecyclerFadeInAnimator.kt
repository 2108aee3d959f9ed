/*
 * Ignores the holder it receives and starts an alpha fade-in on the stored recycler view, with the
 * animator's delay set to 100.
 */
package app.catalog.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.AnimationType
import app.ui.ViewAnimator
import showcase.BaseChooserHolder

class RecyclerFadeInAnimator(
    private val recyclerView: RecyclerView
) : (BaseChooserHolder) -> Unit {

    override fun invoke(value: BaseChooserHolder) {
        val animator = ViewAnimator.animate(recyclerView, AnimationType.ALPHA_IN)
        animator.delay = 100L
        animator.start()
    }
}
