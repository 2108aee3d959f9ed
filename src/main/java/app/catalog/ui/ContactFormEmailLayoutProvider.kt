/*
 * Looks up the email input layout of the contact form; the cast throws if the view has another
 * type.
 */
package app.catalog.ui

import com.google.android.material.textfield.TextInputLayout
import com.talrerel.osmose.android.seguin.R

internal class ContactFormEmailLayoutProvider(
	val parent: PhotoGridViewHolder,
) : () -> TextInputLayout {
	override fun invoke(): TextInputLayout {
		return parent.findView(R.id.catalog_contact_form_email) as TextInputLayout
	}
}
