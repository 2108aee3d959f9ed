/*
 * Class whose only constructor takes a nullable marker, which is neither stored nor used.
 */
package app.home

import kotlin.jvm.internal.DefaultConstructorMarker

internal class ConstructorMarker2(p1: DefaultConstructorMarker?)
