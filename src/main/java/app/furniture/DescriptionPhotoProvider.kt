/*
 * Returns the holder's description photo view, found by id again on every call.
 */
package app.furniture

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

class DescriptionPhotoProvider(private val fragment: FurnitureDescriptionHolder) : () -> TalrerelImageView {
    override fun invoke(): TalrerelImageView {
        return fragment.findViewById<TalrerelImageView>(R.id.fragment_description_photo)
    }
}
