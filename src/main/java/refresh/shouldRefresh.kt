package refresh

import app.bootstrap.Screen

/**
 * Whether a list that shows what [screens] name is built again for [refreshables]: with none
 * given, unless [force] (see RefreshHelper); else when one of them is among [screens].
 */
fun shouldRefresh(screens: Collection<Screen>, force: Boolean = false, vararg refreshables: Screen): Boolean =
    if (refreshables.isEmpty()) !force else refreshables.any { it in screens }
