/*
 * Sizes a row's existing layout params by item type and orientation, then returns the same view
 * for chaining. The view must already have layout params, since they are mutated directly. Headers
 * match the parent on one axis and wrap on the other. Part and theme items take a fixed dimension
 * along one axis, unless oldApi is true. Any other type throws.
 */
package app.ralriria

import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem.DorraRenItemType

fun View.applyItemTypeLayout(
	itemType: DorraRenItemType,
	orientationLandscape: Boolean,
	oldApi: Boolean
): View {
	when(itemType) {
		// In landscape a header takes full height and wraps its width; in portrait it is the
		// reverse.
		DorraRenItemType.HEADER -> {
			when(orientationLandscape) {
				true -> {
					layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
					layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
				}
				false -> {
					layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
					layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
				}
			}
		}
		DorraRenItemType.PART_ITEM, DorraRenItemType.THEME_ITEM -> {
			when(oldApi) {
				false -> {
					// For example, in portrait this value becomes the height and the width matches
					// the parent; in landscape the two axes swap.
					val offset = resources.getDimensionPixelOffset(
						R.dimen.part_chooser_item_size
					)
					when(orientationLandscape) {
						true -> {
							layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
							layoutParams.width = offset
						}
						false -> {
							layoutParams.height = offset
							layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
						}
					}
				}
				// With oldApi set, part and theme items keep whatever size their params already
				// had.
				true -> {
				}
			}
		}
		else -> {
			throw IllegalArgumentException("Unknown item type : $itemType")
		}
	}
	return this
}
