/*
 * Reads the list stored under CATALOG_ITEM_KEY in the fragment's arguments. On Android 13 and
 * later it uses the typed getSerializable; on older versions it uses the untyped call with a cast.
 */
package app.catalog.ui

import android.os.Build
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import java.io.Serializable

internal class CatalogItemsArgumentReader(
  private val fragment: CatalogFragment,
) : () -> ArrayList<*> {
  override fun invoke(): ArrayList<*> {
    val arguments = fragment.requireArguments()
    // A missing entry throws IllegalStateException instead of yielding null, and requireArguments
    // throws if the fragment has no arguments.
    val items: Serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments.getSerializable("CATALOG_ITEM_KEY", ArrayList::class.java)
    } else {
      arguments.getSerializable("CATALOG_ITEM_KEY") as ArrayList<*>?
    } ?: throw IllegalStateException("Could not retrieve CATALOG_ITEM_KEY serializable value.")
    return items as ArrayList<*>
  }
}
