/*
 * Launches the given intent through the contact form fragment's photo picker launcher.
 */
package app.catalog.ui

import android.content.Intent
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment

class ContactFormLauncher(
    private val fragment: CatalogContactFormFragment,
) : (Intent) -> Unit {
    override fun invoke(contactIntent: Intent) {
        CatalogContactFormFragment.getPhotoPicker(fragment).launch(contactIntent)
    }
}
