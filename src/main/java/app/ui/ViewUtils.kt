package app.ui

import android.view.View
import android.view.ViewTreeObserver

/**
 * Small helpers on views.
 */
object ViewUtils {
    /**
     * Runs callback after each layout pass of view's tree, until view is detached from its window.
     */
    @JvmStatic
    fun attachCallback(view: View, callback: () -> Unit) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener { callback() }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    /**
     * Stops the running animations of view, if any; a null view is skipped.
     */
    @JvmStatic
    fun clearAnimations(view: View?) {
        view ?: return
        view.animate().cancel()
        view.clearAnimation()
    }
}
