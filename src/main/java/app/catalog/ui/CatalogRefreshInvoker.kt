/*
 * Wraps a catalog fragment so that invoking this function reloads its content.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment

class CatalogRefreshInvoker(
    private val fragment: CatalogFragment
) : () -> Unit {

    override fun invoke() {
        fragment.reloadContent()
    }
}
