package listeners

import app.bootstrap.Screen

/** A view that refreshes its content when one of the screens it shows has changed. */
interface RefreshListener {
    /** Called with the screens whose data changed; the view refreshes when it shows one of them. */
    fun refresh(vararg refreshables: Screen)
}
