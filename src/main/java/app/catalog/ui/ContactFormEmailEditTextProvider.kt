/*
 * Looks up the email edit text of the catalog contact form and casts it, throwing if the view has
 * another type.
 */
package app.catalog.ui

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelEditText

internal class ContactFormEmailEditTextProvider(
	val parent: PhotoGridViewHolder,
) : () -> TalrerelEditText {
	override fun invoke(): TalrerelEditText {
		return parent.findView(R.id.catalog_contact_form_email_edit_text) as TalrerelEditText
	}
}
