/*
 * Finds the parametric title view by id in the holder. It returns null when absent and throws for
 * another view type.
 */
package app.catalog.ui

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

class ParametricTitleProvider(
    private val holder: DualViewHolder
) : () -> TextView? {

    override fun invoke(): TextView? {
        return holder.findView(R.id.fragment_parametric_title) as TextView?
    }
}
