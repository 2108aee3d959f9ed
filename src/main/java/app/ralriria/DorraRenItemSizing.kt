/*
 * Gives a view full height and a fixed width taken from the part chooser item dimension, then
 * returns it.
 */
package app.ralriria

import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.seguin.R

fun View.applyItemSize(): View {
	val width = resources.getDimensionPixelOffset(
		R.dimen.part_chooser_item_size
	)
	layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
	layoutParams.width = width
	return this
}
