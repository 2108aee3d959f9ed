/*
 * Binds a trend photo into an InteractiveImageView. The photo, adapter and listener all come from
 * the SlideTrendFragment, and each `!!` throws if one of them is missing. The normal, pressed and
 * activated states all get the add icon. The image is then registered with the home controller and
 * shown its current photo point. SlideTrendPhotoRemover undoes that registration.
 */
package app.home2

import androidx.appcompat.content.res.AppCompatResources
import app.home.HomeController
import com.talrerel.osmose.android.util.views.InteractiveImageView
import com.talrerel.osmose.android.activities.fragments.home.SlideTrendFragment
import com.talrerel.osmose.android.seguin.R
import showcase.PoiState as DrawableState

class SlideTrendPhotoBinder(private val fragment: SlideTrendFragment) : (InteractiveImageHolder) -> Unit {
    override fun invoke(holder: InteractiveImageHolder) {
        holder.interactiveImage.setPhoto(SlideTrendFragment.trend(fragment).photo()!!)
        holder.interactiveImage.setAdapter(SlideTrendFragment.adapter(fragment)!!)
        holder.interactiveImage.addListener(SlideTrendFragment.listenerOf(fragment)!!)

        holder.interactiveImage.also {
            val context = holder.context
            val visibleDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_action_add)
            val pressedDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_action_add)
            val activatedDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_action_add)
            it.stateDrawables[DrawableState.NORMAL.ordinal] = visibleDrawable
            it.stateDrawables[DrawableState.PRESSED.ordinal] = pressedDrawable
            it.stateDrawables[DrawableState.ACTIVATED.ordinal] = activatedDrawable
            // Called after all three state drawables are replaced.
            InteractiveImageView.refreshAreas(it)
        }

        // The same object added as a listener above is cast to HomeController here; any other type
        // makes the cast throw.
        val controller = SlideTrendFragment.listenerOf(fragment)!!
        val image = holder.interactiveImage
        (controller as HomeController).addListener(image)
        image.setSelectedInformation(controller.photoPoint)
    }
}
