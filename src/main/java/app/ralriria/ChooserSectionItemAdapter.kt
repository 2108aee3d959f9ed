/*
 * Binds a category entry into a chooser row owned by a selection fragment. Both constructors
 * record that fragment, which supplies the image loader, the photo style and the single-selection
 * mode. On creation the row view gets a rounded clipping outline. On each bind the title is set,
 * and the photo view is then handled by whether the category has a photo URL: it is shown and
 * loaded with a styled request, or hidden and cleared. The title's top constraint moves to match.
 */
package app.ralriria

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrerel.osmose.android.seguin.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.dorraren.DorraRenCategory
import app.ralriria.AbstractPhotoFragment
import app.ui.RoundedOutlineProvider as ClipOutlineProvider
import app.ralriria.BaseItemViewHolder

class ChooserSectionItemAdapter : DorraRenCategoryItem {
	val owner: SelectionPhotoFragment

	/**
	 * Builds an item from an id and a placeholder flag rather than from a category.
	 */
	constructor(
		owner: SelectionPhotoFragment,
		itemId: Int,
		isPlaceholder: Boolean
	) : super(itemId, isPlaceholder) {
		this.owner = owner
	}

	/**
	 * Wraps an existing category, which later becomes the content that the bind step casts back to
	 * DorraRenCategory.
	 */
	constructor(
		owner: SelectionPhotoFragment,
		chooserSection: DorraRenCategory
	) : super(chooserSection) {
		this.owner = owner
	}

	override fun bindViewHolderInternal(
		itemAdapter: FlexibleAdapter<IFlexible<*>>,
		viewHolder: eu.davidea.viewholders.FlexibleViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
		// Blank holders, such as those from createEmptyViewHolderInternal, return here before the
		// pending change is cleared, so that state stays with the owner.
		if(viewHolder !is PhotoItemViewHolder) return
		owner.removePendingChange(position)
		val itemAdapter = this
		// Requires content to be set and to be a DorraRenCategory; otherwise the non-null
		// assertion or the cast throws.
		val content = itemAdapter.content!! as DorraRenCategory
		val section = content
		// The apply block makes owner the innermost implicit receiver, so unqualified
		// getRequestManager and photoStyle resolve against it first.
		owner.apply {
			val titleView = viewHolder.titleView
			titleView.text = section.name
			val photoUrl = section.photoUrl
			val displayPhoto = photoUrl != null
			val photoVisibility = when(displayPhoto) {
				true -> {
					View.VISIBLE
				}
				false -> {
					View.GONE
				}
			}
			viewHolder.photoView.also { photoView ->
				photoView.visibility = photoVisibility
				// Both constraints are rewritten on every bind because recycled holders keep the
				// layout params of their previous item; leaving the other one set would anchor the
				// title twice.
				val titleLayout = titleView.layoutParams as ConstraintLayout.LayoutParams
				if(displayPhoto) {
					titleLayout.topToTop = ConstraintLayout.LayoutParams.UNSET
					titleLayout.topToBottom = R.id.item_chooser_photo
				} else {
					titleLayout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
					titleLayout.topToBottom = ConstraintLayout.LayoutParams.UNSET
				}
				if(displayPhoto) {
					val requestBuilder = getRequestManager(photoView.context).load(photoUrl)
					val photoRequest =
						requestBuilder.apply(
							AbstractPhotoFragment.glideOptionsByStyle[photoStyle]!!
						)
					val styledRequest =
						AbstractPhotoFragment.applyPhotoStyle(
							photoRequest,
							photoView,
							photoStyle,
							true,
							0
						)
					photoView.set(styledRequest)
				} else {
					// Clearing the request and the drawable keeps a recycled view from showing the
					// previous section's image or finishing a stale load into it.
					getRequestManager(photoView.context).clear(photoView)
					photoView.setImageDrawable(null)
				}
			}
			Unit
		}
		return
	}

	override fun createEmptyViewHolderInternal(itemAdapter: FlexibleAdapter<IFlexible<*>>, view: View): BaseItemViewHolder {
		return BlankViewHolder(view, itemAdapter)
	}

	override fun createViewHolderInternal(itemAdapter: FlexibleAdapter<IFlexible<*>>, view: View): PhotoItemViewHolder {
		// This pixel size becomes the corner value of the outline provider, and clipToOutline
		// makes the row's content clip to that rounded shape.
		val privacyCirlceDiameter = view.resources.getDimensionPixelOffset(
			R.dimen.cells_rounding_discreet
		)
		view.apply {
			outlineProvider =
				ClipOutlineProvider(
					privacyCirlceDiameter.toFloat()
				)
			clipToOutline = true
		}
		// singleSelection is read once, when the holder is created, so later changes on the owner
		// reach only newly created holders.
		return PhotoItemViewHolder(view, itemAdapter, owner.singleSelection)
	}
}
