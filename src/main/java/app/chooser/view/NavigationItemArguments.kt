/*
 * Stores a display item key in a bundle under the same key that NavigationItemProvider reads on
 * older API levels.
 */
package app.chooser.view

import android.os.Bundle
import app.catalog.key.DisplayItemKey

internal object NavigationItemArguments {

    fun putNavigationItem(
            bundle: Bundle,
            navigationItem: DisplayItemKey
    ) = bundle.putSerializable(
            "CHOOSER_NAVIGATION_ITEM_KEY",
            navigationItem
    )

}
