package app.furniture

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Child-fragment operations of the datasheet screen.
 */
object DatasheetOperations {
    /**
     * Tag of the album pop-up that the datasheet shows over its content.
     */
    const val ALBUM_TAG = "FurnitureAlbumFragmentTag"

    /**
     * Removes the album pop-up, when one is shown.
     */
    @JvmField
    val HIDE: (FragmentManager, FragmentTransaction) -> Unit = { manager, transaction ->
        manager.findFragmentByTag(ALBUM_TAG)?.let { transaction.remove(it) }
    }
}
