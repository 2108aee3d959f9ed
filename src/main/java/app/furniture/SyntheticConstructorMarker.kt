package app.furniture

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Empty holder whose only constructor takes Kotlin's default-constructor marker.
 */
class SyntheticConstructorMarker(marker: DefaultConstructorMarker?)
