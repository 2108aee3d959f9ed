package app.home

import app.search.Screen

/**
 * A screen controller that knows whether its screen has started (from its first resume until it is
 * unbound) and whether the fragment showing it has configured it.
 */
abstract class BaseController(screen: Screen) : BaseFragment2(screen) {
    /**
     * True once the host activity resumed with this controller, until it is unbound.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Set by the fragment that shows this controller once it gave it its opening mode.
     */
    @JvmField
    var initialized: Boolean = false

    override fun onResume() {
        super.onResume()
        started = true
    }

    override fun unbind() {
        started = false
        super.unbind()
    }
}
