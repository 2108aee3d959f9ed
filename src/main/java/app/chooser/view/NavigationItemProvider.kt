/*
 * Reads back the display item key that NavigationItemArguments stored in the chooser's arguments.
 * It uses BundleCompat on API 33 and later and the deprecated getSerializable on older versions. A
 * missing value throws IllegalStateException.
 */
package app.chooser.view

import android.os.Build
import app.catalog.key.DisplayItemKey
import app.dialogs.BundleCompat
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base

internal class NavigationItemProvider(
        private val base: Chooser_Base
) : () -> DisplayItemKey {

    override fun invoke() = run {
        if (Build.VERSION.SDK_INT >= 33) {
            BundleCompat.getSerializableItem(
                    with(base) { requireArguments() }
            )
        } else {
            @Suppress("DEPRECATION")
            with(base) { requireArguments() }.getSerializable("CHOOSER_NAVIGATION_ITEM_KEY") as DisplayItemKey?
        } ?: throw IllegalStateException(
                "Could not retrieve CHOOSER_NAVIGATION_ITEM_KEY serializable value."
        )
    } as DisplayItemKey

}
