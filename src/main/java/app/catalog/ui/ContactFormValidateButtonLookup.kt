/*
 * Finds the contact form's validate button in the holder; the cast throws if that view is not a
 * TalrerelButton.
 */
package app.catalog.ui

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

internal class ContactFormValidateButtonLookup(
  private val contactForm: PhotoGridViewHolder,
) : () -> TalrerelButton {
  override fun invoke(): TalrerelButton =
    contactForm.findView(R.id.catalog_contact_form_validate) as TalrerelButton
}
