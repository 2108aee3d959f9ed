/*
 * Finds the city edit text by id in the holder. A null result passes through as null, and a view
 * of another type throws.
 */
package app.catalog.ui

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelEditText

class ContactCityEditTextProvider(
    private val holder: PhotoGridViewHolder
) : () -> TalrerelEditText? {

    override fun invoke(): TalrerelEditText? {
        return holder.findView(R.id.catalog_contact_form_city_edit_text) as TalrerelEditText?
    }
}
