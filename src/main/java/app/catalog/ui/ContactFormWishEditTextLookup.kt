/*
 * Finds the contact form's wish edit text in the holder; the cast throws if that view is not a
 * TalrerelEditText.
 */
package app.catalog.ui

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelEditText

internal class ContactFormWishEditTextLookup(
  private val contactForm: PhotoGridViewHolder,
) : () -> TalrerelEditText {
  override fun invoke(): TalrerelEditText =
    contactForm.findView(R.id.catalog_contact_form_wish_edit_text) as TalrerelEditText
}
