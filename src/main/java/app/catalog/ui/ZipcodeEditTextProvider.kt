package app.catalog.ui

import com.talrerel.osmose.android.util.views.TalrerelEditText
import com.talrerel.osmose.android.seguin.R

/**
 * Looks up the contact form's postal code field.
 */
class ZipcodeEditTextProvider(
    private val holder: PhotoGridViewHolder
) : () -> TalrerelEditText {

    override fun invoke(): TalrerelEditText = holder.findView(R.id.catalog_contact_form_zipcode_edit_text) as TalrerelEditText
}
