package app.ui

import android.view.View
import android.view.ViewTreeObserver

/**
 * Small helpers on views.
 */
object ViewUtils {
    /**
     * Runs callback once, after the next layout pass of view's tree (not at all if view is detached
     * from its window before).
     */
    @JvmStatic
    fun attachCallback(view: View, callback: () -> Unit) {
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        }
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
