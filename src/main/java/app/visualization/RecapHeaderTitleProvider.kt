package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * Lazy lookup of the recap's header title.
 */
internal class RecapHeaderTitleProvider(private val parent: BaseController) : () -> View {
    override fun invoke(): View = parent.findView(R.id.fragment_recap_header_title)
}
