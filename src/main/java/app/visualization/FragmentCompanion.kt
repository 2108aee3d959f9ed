/*
 * Has no state or behaviour, and its constructor ignores its nullable marker.
 */
package app.visualization

import kotlin.jvm.internal.DefaultConstructorMarker

class FragmentCompanion(marker: DefaultConstructorMarker?)
