/*
 * Looks up the row's photo view by id on every call, without caching the result.
 */
package app.ralriria

import android.view.View
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

class PhotoViewProvider(val itemView: View) : () -> TalrerelImageView {
	override fun invoke(): TalrerelImageView {
		// A row with no view of this id fails here, because the return type is non-null.
		return itemView.findViewById(R.id.item_photo)
	}
}
