/*
 * Builds a four-colour array that is transparent except for the second entry, which is taken from
 * a_2.e.
 */
package app.search

import android.graphics.Color
import com.google.android.material.color.utilities.a_2

class PanelColors(
    private val panel: SearchFormView,
) : () -> IntArray {

    override fun invoke() = intArrayOf(
        Color.TRANSPARENT,
        a_2.e(panel.context, 1, 16).toInt(),
        Color.TRANSPARENT,
        Color.TRANSPARENT
    )
}
