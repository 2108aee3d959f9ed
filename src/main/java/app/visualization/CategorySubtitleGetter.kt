/*
 * Returns the shade category chooser's subtitle view, looked up by id in the owner
 * ConfiguratorView, or null.
 */
package app.visualization

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

internal class CategorySubtitleGetter(private val owner: ConfiguratorView) : () -> TextView? {

    override fun invoke(): TextView? {
        return owner.findViewById(R.id.shade_category_chooser_subtitle)
    }
}
