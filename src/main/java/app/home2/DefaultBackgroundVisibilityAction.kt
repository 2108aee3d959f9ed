/*
 * Switches between the pager and the default background image, acting only when visible differs
 * from the background's current state, since visible == isGone holds exactly then. Showing hides
 * the pager, sets the background colour and loads the default drawable through Glide with
 * BackgroundLoadListener; hiding brings the pager back.
 */
package app.home2

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.talrerel.osmose.android.seguin.R

internal class DefaultBackgroundVisibilityAction(
    private val visible: Boolean,
) : (HomeViewHolder) -> Unit {
    override fun invoke(holder: HomeViewHolder) {
        if (visible == holder.defaultBackground.isGone) {
            holder.pager.pager.isGone = visible
            holder.defaultBackground.isVisible = visible
            if (visible) {
                holder.defaultBackground.setBackgroundResource(R.color.background)
                holder.defaultBackground.set(
                    Glide.with(holder.defaultBackground.context)
                        .load(R.drawable.default_background_home)
                        .listener(BackgroundLoadListener(holder))
                        .apply(HomeViewHolder.glideOptions),
                )
            }
        }
    }
}
