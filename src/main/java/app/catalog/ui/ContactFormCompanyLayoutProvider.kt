/*
 * Looks up the company input layout of the catalog contact form; the cast throws if the view has
 * another type.
 */
package app.catalog.ui

import com.google.android.material.textfield.TextInputLayout
import com.talrerel.osmose.android.seguin.R

internal class ContactFormCompanyLayoutProvider(
	val parent: PhotoGridViewHolder,
) : () -> TextInputLayout {
	override fun invoke(): TextInputLayout {
		return parent.findView(R.id.catalog_contact_form_company) as TextInputLayout
	}
}
