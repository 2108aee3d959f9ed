package showcase

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.talrerel.osmose.android.seguin.R

/**
 * Base of the view holders of the screens: the root view of a screen's content and lookups in it.
 */
open class BaseChooserHolder(
    @JvmField val containerView: View
) {
    val rootView: View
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

    fun getString(@StringRes id: Int): String = resources.getString(id)

    /**
     * Whether the screen uses the tablet layouts.
     */
    val isTablet: Boolean
        get() = resources.getBoolean(R.bool.is_tablet)

    /**
     * The view with this id under the root view, as the type the caller expects; null when the
     * root view holds none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(@IdRes id: Int): T = containerView.findViewById<View>(id) as T

    /**
     * Sets the holder up once it is bound, with the saved state of the screen: runs the set-up
     * hooks, of which a holder overrides the one it needs.
     */
    open fun bindViews(savedInstanceState: Bundle?) {
        onInit(savedInstanceState)
        initViews(savedInstanceState)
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

    open fun initViews(args: Bundle?) {}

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
        unbind()
        onDestroyView()
    }

    /**
     * Writes the holder's state into the saved state of the screen; does nothing unless
     * overridden.
     */
    open fun saveState(bundle: Bundle) {}

    /**
     * Reads back what saveState wrote (a null bundle on a first creation); does nothing unless
     * overridden.
     */
    open fun restoreState(bundle: Bundle?) {}

    /**
     * Hook of release: lets go of what bind attached (listeners, callbacks); does nothing unless
     * overridden.
     */
    open fun unbind() {}

    /**
     * Hook of release; does nothing unless overridden.
     */
    open fun onDestroyView() {}

    /**
     * Resets what the holder shows; nothing unless overridden.
     */
    open fun clear() {}
}
