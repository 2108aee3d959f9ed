/*
 * Fills the contact form: the title, sentence, button text and field hints come from string
 * resources. Most inputs are prefilled from values stored under LAST_* keys, the validate button
 * gets its listener, and four photo slots are bound. The hints for first name, last name, email
 * and wish get a trailing asterisk. The wish field gets a hint but no prefill, unlike the other
 * text fields.
 */
package app.catalog.ui

import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment
import com.talrerel.osmose.android.seguin.R
import listeners.CategoryClickListener
import app.prefs.AppSettingsStore as ValueReceiver

class ContactFormTextBinder(
    private val fragment: CatalogContactFormFragment,
) : (PhotoGridViewHolder) -> Unit {
    override fun invoke(holder: PhotoGridViewHolder) {
        holder.title.value.text = c_2.r(holder, R.string.contact_form)
        holder.sentence.value.text = c_2.r(holder, R.string.sentence_contact_form)
        holder.validateButton.value.text = c_2.r(holder, R.string.validate)
        // A new listener is attached on every bind, replacing any earlier one.
        holder.validateButton.value.setOnClickListener(CategoryClickListener(4, fragment))
        holder.companyLayout.value.hint = c_2.r(holder, R.string.company)
        // Each input gets whatever readString returns for its key, so the last stored value
        // reappears in the field.
        holder.companyInput.value.setText(
            ValueReceiver.readString(holder.context, "LAST_COMPANY"),
        )
        holder.firstNameLayout.value.hint = c_2.r(holder, R.string.firstname).plus("*")
        holder.firstNameInput.value.setText(
            ValueReceiver.readString(
                holder.context,
                "LAST_FIRST_NAME",
            ),
        )
        holder.lastNameLayout.value.hint = c_2.r(holder, R.string.name).plus("*")
        holder.lastNameInput.value.setText(
            ValueReceiver.readString(
                holder.context,
                "LAST_LAST_NAME",
            ),
        )
        holder.emailLayout.value.hint = c_2.r(holder, R.string.email).plus("*")
        holder.emailInput.value.setText(ValueReceiver.readString(holder.context, "LAST_EMAIL"))
        holder.streetLayout.value.hint = c_2.r(holder, R.string.street)
        holder.streetInput.value.setText(
            ValueReceiver.readString(
                holder.context,
                "LAST_ADDRESS_STREET",
            ),
        )
        holder.postalCodeLayout.value.hint = c_2.r(holder, R.string.postal_code)
        holder.postalCodeInput.value.setText(
            ValueReceiver.readString(
                holder.context,
                "LAST_ADDRESS_ZIPCODE",
            ),
        )
        holder.cityLayout.value.hint = c_2.r(holder, R.string.city)
        holder.cityInput.value.setText(
            ValueReceiver.readString(
                holder.context,
                "LAST_ADDRESS_CITY",
            ),
        )
        holder.wishLayout.value.hint = c_2.r(holder, R.string.specify_wish).plus("*")
        // The photo label comes before the slot binding below.
        holder.addPhotosLabel.value.text = c_2.r(holder, R.string.add_photos)

        // Slots are bound in order from 0 to 3. All four are bound on every run, whatever the
        // slots held before.
        CatalogContactFormFragment.bindPhotoSlot(fragment, holder, 0)
        CatalogContactFormFragment.bindPhotoSlot(fragment, holder, 1)
        CatalogContactFormFragment.bindPhotoSlot(fragment, holder, 2)
        CatalogContactFormFragment.bindPhotoSlot(fragment, holder, 3)
    }
}
