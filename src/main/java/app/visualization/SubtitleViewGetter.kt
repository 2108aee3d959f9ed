package app.visualization

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

/**
 * Lazy lookup of the material chooser's subtitle; the cast fails if it is no TextView.
 */
internal class SubtitleViewGetter(private val owner: MaterialChooserHolder) : () -> TextView {
    override fun invoke(): TextView = owner.findView(R.id.fragment_configurator_title_subtitle) as TextView
}
