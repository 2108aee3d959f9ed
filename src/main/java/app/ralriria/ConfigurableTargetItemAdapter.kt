/*
 * Binds a configurable target into a chooser row and caches a photo-loading state across binds. On
 * bind, a pending change recorded by the owning selection adapter for this position drops the
 * cache; otherwise the state from an earlier bind is reused. The title shows the target's name. If
 * the target has a photo, the photo view is shown, the title is pinned to the bottom and the
 * cached loader fills the photo view. Without a photo, the photo view is hidden and the title is
 * centred.
 */
package app.ralriria

import android.view.View
import android.widget.RelativeLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.ralriria.BaseItemViewHolder
import com.talrerel.osmose.android.adapters.CachedPhotoState
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView
import com.talrerel.osmose.android.util.views.TalrerelTextView
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget

class ConfigurableTargetItemAdapter(
	val owner: ConfigurableTargetSelectionAdapter,
	target: ConfigurableTarget
) : listitems.AbstractSpecialItem(target) {
	override fun bindViewHolderInternal(
		itemAdapter: FlexibleAdapter<IFlexible<*>>,
		viewHolder: eu.davidea.viewholders.FlexibleViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
		// This runs before the holder type check, so the cache is reset even when the bind then
		// throws.
		if(owner.removePendingChange(position)) {
			photoBinder = null
		}
		// Only BookmarksViewHolder can be bound; any other holder type throws here.
		if(viewHolder !is BookmarksViewHolder) throw IllegalArgumentException("Unsupported view holder")
		val itemAdapter = this
		val content = itemAdapter.content!! as ConfigurableTarget
		val target = content

		// On a first bind, or right after a reset, a new state is built around a loader for this
		// target and the owner. A second bind with no pending change reuses the same instance.
		val providedPhotoBinder = if(photoBinder === null) {
			val loaderContainer = CachedPhotoState()
			val loader = ConfigurableTargetPhotoBinder(target, owner)
			loaderContainer.photoLoader = loader
			loaderContainer
		} else {
			photoBinder!!
		}

		viewHolder.also { holder ->

			/* -- Texts -- */
			(holder.title.value as TalrerelTextView).text = target.name()

			/* -- Photo -- */
			val photo = target.photo()

			// The layout params are changed in place, and each branch both adds one rule and
			// removes the other, so a recycled row never keeps both alignments.
			val titleParams =
				(holder.title.value as TalrerelTextView).layoutParams as RelativeLayout.LayoutParams
			if(photo !== null) {
				// Top photo layout.
				holder.photo.also { photoProvider ->
					val photoView = photoProvider.value as TalrerelImageView
					photoView.visibility = View.VISIBLE
					titleParams.apply {
						addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
						removeRule(RelativeLayout.CENTER_IN_PARENT)
					}
					// Assumes the cached state carries a loader, which holds for any state built
					// above.
					providedPhotoBinder.photoLoader!!(photoView)
				}
			} else {
				// Centered title layout.
				holder.photo.also { photoProvider ->
					val photoView = photoProvider.value as TalrerelImageView
					titleParams.apply {
						removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
						addRule(RelativeLayout.CENTER_IN_PARENT)
					}
					// In this branch the loader is not invoked, so the hidden view keeps whatever
					// drawable it last had.
					photoView.visibility = View.GONE
				}
			}
			Unit
		}

		// Stored so the next bind of this item reuses the loader unless a pending change resets
		// it.
		photoBinder = providedPhotoBinder
	}

	override fun createEmptyViewHolderInternal(itemAdapter: FlexibleAdapter<IFlexible<*>>, view: View): BlankViewHolder {
		return BlankViewHolder(view, itemAdapter)
	}

	override fun getLayoutResInternal(): Int {
		return R.layout.item_part_chooser_configurable_target
	}

	override fun createViewHolderInternal(itemAdapter: FlexibleAdapter<IFlexible<*>>, view: View): BookmarksViewHolder {
		return BookmarksViewHolder(view, itemAdapter)
	}

	var photoBinder: CachedPhotoState? = null
}
