package showcase

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes

/**
 * Base of the view holders of the screens: the root view of a screen's content and lookups in it.
 */
open class BaseChooserHolder(
    @JvmField val containerView: View
) {
    val rootView: View?
        get() = containerView

    val context: Context
        get() = containerView.context

    val resources: Resources
        get() = containerView.resources

    /**
     * Throws if the root view holds no view with this id.
     */
    fun findView(@IdRes id: Int): View =
        checkNotNull(containerView.findViewById(id)) { "No view with id ${resources.getResourceName(id)}" }

    /**
     * Called once the holder is bound, with the saved state of the screen.
     */
    open fun onInit(savedInstanceState: Bundle?) {}
}
