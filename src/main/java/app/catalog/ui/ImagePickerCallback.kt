package app.catalog.ui

import android.content.Intent
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment

/**
 * Starts the image picker's intent through the contact form's photo picker, whose result fills the
 * slot that was tapped.
 */
class ImagePickerCallback(
    private val fragment: CatalogContactFormFragment,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        CatalogContactFormFragment.getPhotoPicker(fragment).launch(intent)
    }
}
