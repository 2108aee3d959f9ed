/*
 * Returns the wrapped view cast to InteractiveImageView, throwing ClassCastException if it is any
 * other view type.
 */
package app.home2

import android.view.View
import com.talrerel.osmose.android.util.views.InteractiveImageView

class InteractiveImageViewProvider(private val view: View) : () -> InteractiveImageView {
    override fun invoke(): InteractiveImageView {
        return view as InteractiveImageView
    }
}
