/*
 * Shows an image delivered in an intent inside the photo slot that the contact form fragment has
 * selected. Nothing happens unless the intent carries a data URI and the selected position maps to
 * a slot. When both hold, Glide loads the URI center-cropped into the slot's photo view. The URI
 * is recorded in the fragment's photoUris at that position. The slot's progress indicator is then
 * hidden, and its photo and remove controls are shown.
 */
package app.catalog.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment
import com.talrerel.osmose.android.seguin.R

class AttachmentImageLoader(
    private val intent: Intent?,
    private val fragment: CatalogContactFormFragment
) : (PhotoGridViewHolder) -> Unit {

    override fun invoke(holder: PhotoGridViewHolder) {
        val imageUri = intent?.data
        val position = fragment.selectedPosition
        // A null selected position skips the slot lookup and leaves photoSlotUi null, so the whole
        // update below is skipped.
        val photoSlotUi = position?.let { holder.photoSlots[it] }
        if (imageUri != null && photoSlotUi != null) {
            val baseRequest: RequestBuilder<Drawable> = Glide.with(fragment).asDrawable()
            val builder: RequestBuilder<Drawable> = baseRequest.load(imageUri)
            // Only android.resource URIs get the fragment's theme, so Glide resolves themed
            // resource drawables against it; content or file URIs load unchanged.
            val glideRequest: RequestBuilder<Drawable> = (if ("android.resource" == imageUri.scheme) {
                builder.theme(fragment.requireContext().theme)
            } else {
                builder
            }).centerCrop()
            glideRequest.into(photoSlotUi.photo)
            // The !! cannot fail here, because a non-null photoSlotUi was only obtained from a
            // non-null position.
            fragment.photoUris[position!!] = imageUri
            photoSlotUi.progressIndicator.visibility = View.GONE
            photoSlotUi.photo.visibility = View.VISIBLE
            photoSlotUi.removeButton.visibility = View.VISIBLE
            // The remove button's word, beside it in the slot, shows with it.
            (photoSlotUi.removeButton.parent as View)
                .findViewById<View>(R.id.catalog_contact_form_remove_photo_word).visibility = View.VISIBLE
        }
    }
}
