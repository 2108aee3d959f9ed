package app.home

import app.search.SearchState

/**
 * Creates the navigation state of [fragment] on first use.
 */
class NavigationStateFactory(private val fragment: NavigationFragment) : () -> SearchState {
    override fun invoke(): SearchState = fragment.createNavigationState()
}
