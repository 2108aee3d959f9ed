package app.navigation

import app.bootstrap.Screen

/**
 * With refreshables given, refreshAll is ignored, and only listed screens return true.
 */
public object RefreshHelper {
    // Without explicit refreshables the result is the negation of refreshAll.
    public fun shouldRefresh(
        screen: Screen?,
        refreshAll: Boolean = false,
        vararg refreshables: Screen
    ): Boolean = if (refreshables.isEmpty()) !refreshAll else refreshables.contains(screen)
}

/**
 * Whether a screen reloads its content for these refreshables (see [RefreshHelper.shouldRefresh]).
 */
fun needsRefresh(screen: Screen, refreshAll: Boolean = false, vararg refreshables: Screen): Boolean =
    RefreshHelper.shouldRefresh(screen, refreshAll, *refreshables)
