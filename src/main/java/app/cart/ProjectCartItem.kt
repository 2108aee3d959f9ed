package app.cart

import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * A cart row about a whole project: its name and last update, with an optional subtitle.
 */
open class ProjectCartItem(
    @JvmField val project: Project,
    mode: ScreenMode,
    @JvmField val subtitle: String?
) : CartItem(mode)
