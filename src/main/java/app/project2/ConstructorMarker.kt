/*
 * Has one constructor, which takes a nullable DefaultConstructorMarker and keeps no state.
 */
package app.project2

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarker(marker: DefaultConstructorMarker?)
