/*
 * Finds the contact form's presentation text view in the holder; the cast throws if that view is
 * not a TalrerelTextView.
 */
package app.catalog.ui

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

internal class ContactFormPresentationLookup(
  private val contactForm: PhotoGridViewHolder,
) : () -> TalrerelTextView {
  override fun invoke(): TalrerelTextView =
    contactForm.findView(R.id.catalog_contact_form_presentation) as TalrerelTextView
}
