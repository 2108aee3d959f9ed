/*
 * Turns a filled contact form into an outgoing mail. Fragment validation runs first, and nothing
 * happens if it fails. Each non-blank field is remembered in app settings under its own LAST_ key
 * and added to the body as a labelled line. The body sits between a start and an end sentence
 * taken from resources. It is sent to a default address from resources, with the selected photos
 * attached as files.
 */
package app.catalog.ui

import app.prefs.AppSettingsStore
import app.ui.MailSender
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment
import com.talrerel.osmose.android.seguin.R
import java.io.File

class ContactFormMailBuilder(
    private val fragment: CatalogContactFormFragment
) : (PhotoGridViewHolder) -> Unit {

    override fun invoke(holder: PhotoGridViewHolder) {
        // When validation fails, no settings are written and no mail is sent.
        if (CatalogContactFormFragment.validateFields(fragment, holder)) {
            val messageBuilder: StringBuilder = StringBuilder()
                .append(com.bumptech.glide.c_2.r(holder, R.string.sentence_contact_form_mail_start))
            // Blank or whitespace-only text counts as absent, so it adds no line and stores
            // nothing. Non-blank text is kept untrimmed: a city of " Lyon " becomes the label, a
            // space, " Lyon " and a newline. The same untrimmed text is stored. Every field below
            // follows this pattern, in this fixed order.
            val companyName: String? = holder.companyInput.value.text?.toString()
                ?.takeIf { it.isNotBlank() }
            companyName?.let {
                AppSettingsStore.putString(holder.context, "LAST_COMPANY", it)
                messageBuilder.append(com.bumptech.glide.e.H(com.bumptech.glide.c_2.r(holder, R.string.company))).append(" ").append(it).append("\n")
            }
            val firstName: String? = holder.firstNameInput.value.text?.toString()
                ?.takeIf { it.isNotBlank() }
            firstName?.let {
                AppSettingsStore.putString(holder.context, "LAST_FIRST_NAME", it)
                messageBuilder.append(com.bumptech.glide.e.H(com.bumptech.glide.c_2.r(holder, R.string.firstname))).append(" ").append(it).append("\n")
            }
            val lastName: String? = holder.lastNameInput.value.text?.toString()
                ?.takeIf { it.isNotBlank() }
            lastName?.let {
                AppSettingsStore.putString(holder.context, "LAST_LAST_NAME", it)
                messageBuilder.append(com.bumptech.glide.e.H(com.bumptech.glide.c_2.r(holder, R.string.name))).append(" ").append(it).append("\n")
            }
            val email: String? = holder.emailInput.value.text?.toString()
                ?.takeIf { it.isNotBlank() }
            email?.let {
                AppSettingsStore.putString(holder.context, "LAST_EMAIL", it)
                messageBuilder.append(com.bumptech.glide.e.H(com.bumptech.glide.c_2.r(holder, R.string.email))).append(" ").append(it).append("\n")
            }
            val street: String? = holder.streetInput.value.text?.toString()?.takeIf { it.isNotBlank() }
            street?.let {
                AppSettingsStore.putString(holder.context, "LAST_ADDRESS_STREET", it)
                messageBuilder.append(com.bumptech.glide.e.H(com.bumptech.glide.c_2.r(holder, R.string.street))).append(" ").append(it).append("\n")
            }
            val zipCode: String? = holder.postalCodeInput.value.text?.toString()
                ?.takeIf { it.isNotBlank() }
            zipCode?.let {
                AppSettingsStore.putString(holder.context, "LAST_ADDRESS_ZIPCODE", it)
                messageBuilder.append(com.bumptech.glide.e.H(com.bumptech.glide.c_2.r(holder, R.string.postal_code))).append(" ").append(it).append("\n")
            }
            val city: String? = holder.cityInput.value.text?.toString()?.takeIf { it.isNotBlank() }
            city?.let {
                AppSettingsStore.putString(holder.context, "LAST_ADDRESS_CITY", it)
                messageBuilder.append(com.bumptech.glide.e.H(com.bumptech.glide.c_2.r(holder, R.string.city))).append(" ").append(it).append("\n")
            }
            // The wish is the only field added to the body without being saved to settings.
            val wish: String? = holder.wishInput.value.text?.toString()?.takeIf { it.isNotBlank() }
            wish?.let {
                messageBuilder.append(com.bumptech.glide.e.H(com.bumptech.glide.c_2.r(holder, R.string.specify_wish))).append(" ").append(it).append("\n")
            }
            // The end sentence adds no newline of its own, because the last field line ends with
            // one. If every field is blank, it follows the start sentence directly.
            messageBuilder.append(com.bumptech.glide.c_2.r(holder, R.string.sentence_contact_form_mail_end))
            val mailBody: String = messageBuilder.toString()
            val recipient: String = com.bumptech.glide.c_2.r(holder, R.string.sender_email_default_address)
            // Null URIs and URIs without a path are dropped. Each remaining path becomes a File,
            // and the photo order is kept.
            val fileNames: List<File> = CatalogContactFormFragment.getPhotoUris(fragment).mapNotNull { it?.path }
                .map { File(it) }
            // the remaining parameters keep their default values
            MailSender.send(fragment.requireContext(), body = mailBody, recipient = recipient, attachments = fileNames)
        }
    }
}
