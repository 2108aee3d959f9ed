package app.catalog.ui

import android.content.Intent
import android.view.View
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment

class AttachmentImageLoader(
    private val intent: Intent?,
    private val fragment: CatalogContactFormFragment
) : (PhotoGridViewHolder) -> Unit {

    override fun invoke(holder: PhotoGridViewHolder) {
        val imageUri = intent?.data
        val position = fragment.selectedPosition
        val photoSlotUi = position?.let { holder.photoSlots[it] }
        // Does nothing when the intent has no URI, no position is selected, or that position has
        // no photo slot.
        if (imageUri != null && photoSlotUi != null) {
            val baseRequest: com.bumptech.glide.q_2 = com.bumptech.glide.b_2.g(fragment).k()
            val builder: com.bumptech.glide.q_2 = baseRequest.P(imageUri)
            val glideRequest: com.bumptech.glide.q_2 = (if ("android.resource" == imageUri.scheme) {
                baseRequest.H(builder)
            } else {
                builder
            }).b() as com.bumptech.glide.q_2
            glideRequest.M(photoSlotUi.photo)
            // The position cannot be null here, because photoSlotUi was derived only from a
            // non-null position.
            fragment.photoUris[position!!] = imageUri
            // Once the slot holds an image, its progress indicator hides and the photo and remove
            // button show.
            photoSlotUi.progressIndicator.visibility = View.GONE
            photoSlotUi.photo.visibility = View.VISIBLE
            photoSlotUi.removeButton.visibility = View.VISIBLE
        }
    }
}
