/*
 * Each call parses the fixed hex string into an ARGB int with full alpha.
 */
package app.configurator

import android.graphics.Color

internal object GainsboroColorSupplier : () -> Int {

    override fun invoke() = Color.parseColor("#DCDCDC")
}
