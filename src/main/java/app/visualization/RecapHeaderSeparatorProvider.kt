package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * Lazy lookup of the line under the recap's header.
 */
internal class RecapHeaderSeparatorProvider(private val parent: BaseController) : () -> View {
    override fun invoke(): View = parent.findView(R.id.fragment_recap_header_separator)
}
