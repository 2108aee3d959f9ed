package app.catalog.ui

import com.google.android.material.textfield.TextInputLayout
import com.talrerel.osmose.android.seguin.R

/**
 * Looks up the contact form's postal code field's layout.
 */
class ZipcodeInputLayoutProvider(
    private val holder: PhotoGridViewHolder
) : () -> TextInputLayout {

    override fun invoke(): TextInputLayout = holder.findView(R.id.catalog_contact_form_zipcode) as TextInputLayout
}
