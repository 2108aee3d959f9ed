package app.home2

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The companion of NavigationController; it holds no state.
 */
class ConstructorMarker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
