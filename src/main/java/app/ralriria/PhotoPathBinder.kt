/*
 * A function object that loads a photo path into an image view using the owning fragment's request
 * manager. When the fragment has reselection enabled, the image is circle-cropped. Otherwise the
 * options for the fragment's photo style are applied, followed by applyPhotoStyle. With a null
 * path, a centre-cropped placeholder is loaded.
 */
package app.ralriria

import app.ralriria.AbstractPhotoFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

class PhotoPathBinder(
	val photoPath: String?,
	val owner: DorraRenFragment
) : (TalrerelImageView) -> Unit {
	override fun invoke(view: TalrerelImageView) {
		/* -- Photo -- */
		val photoPath = photoPath
		owner.also { fragment ->
			if(photoPath != null) {
				val request = fragment.getRequestManager(view.context).load(photoPath)
				// reselectEnabled and photoStyle are read on each invoke, not at construction, so
				// the same binder follows later changes on the fragment.
				val configuredRequest = if(fragment.reselectEnabled) {
					request.apply(DorraRenFragment.circleCropOptions)
				} else {
					// Throws if no options exist for the current style.
					request.apply(DorraRenFragment.glideOptionsByStyle[fragment.photoStyle]!!).let {
						AbstractPhotoFragment.applyPhotoStyle(it, view, fragment.photoStyle)
					}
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
