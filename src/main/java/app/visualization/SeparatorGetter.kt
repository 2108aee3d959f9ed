package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * Lazy lookup of the line under the material chooser's title.
 */
internal class SeparatorGetter(private val owner: MaterialChooserHolder) : () -> View {
    override fun invoke(): View = owner.findView(R.id.fragment_configurator_title_separator)
}
