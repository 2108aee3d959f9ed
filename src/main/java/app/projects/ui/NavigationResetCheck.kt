package app.projects.ui

import app.navigation2.NavigationHierarchy

/**
 * Whether the project screen opening on this hierarchy starts over from the project list: always
 * when it is not restored from a saved state, and when there is no item to show again.
 */
internal fun NavigationHierarchy.shouldReset(hasSavedState: Boolean): Boolean =
    !hasSavedState || currentItem == null
