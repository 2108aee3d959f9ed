/*
 * Finds the city input layout by id in the holder. It returns null when absent and throws
 * ClassCastException for another view type.
 */
package app.catalog.ui

import com.google.android.material.textfield.TextInputLayout
import com.talrerel.osmose.android.seguin.R

class ContactCityLayoutProvider(
    private val holder: PhotoGridViewHolder
) : () -> TextInputLayout? {

    override fun invoke(): TextInputLayout? {
        return holder.findView(R.id.catalog_contact_form_city) as TextInputLayout?
    }
}
