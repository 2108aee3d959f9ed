package navigation

import app.bootstrap.Screen
import app.navigation.RefreshHelper

/**
 * Whether what shows [screen] is refreshed for these refreshables (see RefreshHelper), as the
 * project screens import it.
 */
fun shouldRefresh(screen: Screen, vararg refreshables: Screen): Boolean =
    RefreshHelper.shouldRefresh(screen, false, *refreshables)
