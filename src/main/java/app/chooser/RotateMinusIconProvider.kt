package app.chooser

import android.view.View
import com.talrerel.osmose.android.seguin.R.id as ViewIds

/** Provides a lazy part chooser rotate minus icon. */
class RotateMinusIconProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> View {

	/**
	 * Each call does a fresh lookup of the minus rotate icon through the holder.
	 */
	override fun invoke() =
		viewHolder.findView(ViewIds.fragment_part_chooser_rotate_icon_minus)
}
