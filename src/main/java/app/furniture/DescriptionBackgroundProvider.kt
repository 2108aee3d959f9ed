/*
 * Returns the holder's description background image view, looking it up by id each time it is
 * called.
 */
package app.furniture

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

class DescriptionBackgroundProvider(private val fragment: FurnitureDescriptionHolder) :
    () -> TalrerelImageView {
    override fun invoke(): TalrerelImageView {
        return fragment.findViewById<TalrerelImageView>(
            R.id.fragment_description_background
        )
    }
}
