/*
 * On each call, returns whatever the holder's findViewById gives for its nextIconRes, which may be
 * null.
 */
package app.popup

import android.widget.ImageView

class PrimaryImageGetter(private val holder: PopupArrows) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return holder.findViewById(holder.nextIconRes)
    }
}
