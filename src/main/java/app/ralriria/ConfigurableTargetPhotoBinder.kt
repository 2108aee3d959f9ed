package app.ralriria

import app.ralriria.AbstractPhotoFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget

/**
 * Fills one image view with a target's photo; ConfigurableTargetItemAdapter stores it as the
 * loader of a CachedPhotoState.
 */
class ConfigurableTargetPhotoBinder(
	val target: ConfigurableTarget,
	val owner: ConfigurableTargetSelectionAdapter
) : (TalrerelImageView) -> Unit {
	/**
	 * Loads the target's photo into the given view, or a placeholder when the target has none.
	 *
	 * @param view The image view to fill.
	 */
	override fun invoke(view: TalrerelImageView) {
		val photo = target.photo()
		if(photo !== null) {
			val imageRequest = owner.getRequestManager(view.context).load(photo)
			val photoStyle = owner.photoStyle()
			// The !! throws if the current photo style has no entry in the options map.
			val options = ConfigurableTargetSelectionAdapter.glideOptionsByStyle()[photoStyle]!!
			val withOptions = imageRequest.apply(options)
			view.set(
				AbstractPhotoFragment.applyPhotoStyle(
					withOptions,
					view,
					owner.photoStyle()
				)
			)
		} else {
			// The placeholder gets the default options only, so no photo style is applied to it.
			val photoRequest = owner.getRequestManager(view.context).load(R.drawable.placeholder_no_photo)
				.apply(ConfigurableTargetSelectionAdapter.defaultGlideOptions())
			view.set(photoRequest)
		}
	}
}
