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
     * Sets the holder up once it is bound, with the saved state of the screen: runs the set-up
     * hooks, of which a holder overrides the one it needs.
     */
    open fun bindViews(savedInstanceState: Bundle?) {
        onInit(savedInstanceState)
        bind(savedInstanceState)
        bindContainer(savedInstanceState)
        bindLayout(savedInstanceState)
        onBind(savedInstanceState)
        onViewCreated(savedInstanceState)
        setUp(savedInstanceState)
    }

    /*
     * Set-up hooks, each run once by bindViews; they do nothing unless overridden.
     */

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun bind(savedInstanceState: Bundle?) {}

    open fun bindContainer(savedInstanceState: Bundle?) {}

    open fun bindLayout(savedInstanceState: Bundle?) {}

    open fun onBind(savedInstanceState: Bundle?) {}

    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun setUp(savedInstanceState: Bundle?) {}

    /**
     * Lets go of what the holder holds when its view goes away; runs onDestroyView unless
     * overridden.
     */
    open fun release() {
        onDestroyView()
    }

    /**
     * Hook of release; does nothing unless overridden.
     */
    open fun onDestroyView() {}
}
