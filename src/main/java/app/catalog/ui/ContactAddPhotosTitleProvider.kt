/*
 * Finds the add-photos title view by id in the holder. It returns null when there is no view and
 * throws when the view has another type.
 */
package app.catalog.ui

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

class ContactAddPhotosTitleProvider(
    private val holder: PhotoGridViewHolder
) : () -> TalrerelTextView? {

    override fun invoke(): TalrerelTextView? {
        return holder.findView(R.id.catalog_contact_form_add_photos_title) as TalrerelTextView?
    }
}
