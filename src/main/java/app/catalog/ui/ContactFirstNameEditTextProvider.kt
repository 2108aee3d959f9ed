/*
 * Finds the contact form's first-name edit text in the holder on each call; the cast targets a
 * non-null type, so a missing view throws.
 */
package app.catalog.ui

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelEditText

class ContactFirstNameEditTextProvider(private val form: PhotoGridViewHolder) : () -> TalrerelEditText? {
    override fun invoke(): TalrerelEditText? {
        return (form.findView(R.id.catalog_contact_form_first_name_edit_text) as TalrerelEditText)
    }
}
