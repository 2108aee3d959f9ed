/*
 * Loads a photo path into an image view through the owning fragment, always applying the options
 * for the fragment's current photo style followed by applyPhotoStyle. A null path loads a
 * centre-cropped placeholder.
 */
package app.ralriria

import app.ralriria.AbstractPhotoFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

class PhotoPathBinderAlt(
	val photoPath: String?,
	val owner: DorraRenFragment
) : (TalrerelImageView) -> Unit {
	override fun invoke(view: TalrerelImageView) {
		/* -- Photo -- */
		val photoPath = photoPath
		owner.also { fragment ->
			if(photoPath != null) {
				val request = fragment.getRequestManager(view.context).load(photoPath)
				// Throws if the map has no options for the fragment's current style.
				val configuredRequest = request.apply(DorraRenFragment.glideOptionsByStyle[fragment.photoStyle]!!).let {
					AbstractPhotoFragment.applyPhotoStyle(it, view, fragment.photoStyle)
				}
				view.set(configuredRequest)
			} else {
				val centerCropRequest = fragment.getRequestManager(view.context)
					.load(R.drawable.placeholder_no_photo)
					.apply(DorraRenFragment.centerCropOptions)
				view.set(centerCropRequest)
			}
		}
	}
}
