package app.home

import app.search.Screen

/**
 * A screen controller that its fragment sets up on its first attach only: initialized tells
 * whether that was done, and is the controller's ready flag (so state is saved only once set up).
 */
abstract class BaseController(instanceKey: Screen) : BaseFragment2(instanceKey) {
    var initialized: Boolean
        get() = isReady()
        set(value) = setReady(value)
}
