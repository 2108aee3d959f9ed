package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

/**
 * Simple lazy provider for the configurator title text view.
 */
internal class TitleTextViewProvider(private val holder: ConfiguratorTitleView) :
    () -> TalrerelTextView {

    /**
     * Called once through lazy; the cast fails if the view is missing or of another type.
     */
    override fun invoke() =
        holder.findView(R.id.fragment_configurator_title_text) as TalrerelTextView
}
