/*
 * Finds the contact form's street input layout in the holder; the cast throws if that view is not
 * a TextInputLayout.
 */
package app.catalog.ui

import com.google.android.material.textfield.TextInputLayout
import com.talrerel.osmose.android.seguin.R

internal class ContactFormStreetLayoutLookup(
  private val contactForm: PhotoGridViewHolder,
) : () -> TextInputLayout {
  override fun invoke(): TextInputLayout =
    contactForm.findView(R.id.catalog_contact_form_street) as TextInputLayout
}
