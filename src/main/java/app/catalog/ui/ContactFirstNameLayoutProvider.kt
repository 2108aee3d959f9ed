/*
 * Returns the first-name TextInputLayout of the contact form, looked up in the holder anew on
 * every call.
 */
package app.catalog.ui

import com.google.android.material.textfield.TextInputLayout
import com.talrerel.osmose.android.seguin.R

class ContactFirstNameLayoutProvider(private val form: PhotoGridViewHolder) : () -> TextInputLayout? {
    override fun invoke(): TextInputLayout? {
        return (form.findView(R.id.catalog_contact_form_first_name) as TextInputLayout)
    }
}
