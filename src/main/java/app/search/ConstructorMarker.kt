package app.search

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The companion of SearchFormView; it holds no state.
 */
class ConstructorMarker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
