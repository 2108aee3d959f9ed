package app.visualization

import android.widget.LinearLayout
import com.talrerel.osmose.android.seguin.R

/**
 * Lazy lookup of the row holding the recap's buttons; the cast fails if it is no LinearLayout.
 */
internal class RecapButtonRowProvider(private val parent: BaseController) : () -> LinearLayout {
    override fun invoke(): LinearLayout = parent.findView(R.id.fragment_recap_buttons) as LinearLayout
}
