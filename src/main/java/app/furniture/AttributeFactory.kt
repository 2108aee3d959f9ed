package app.furniture

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment
import com.talrerel.osmose.android.activities.fragments.datasheet.FurnitureAlbumFragment
import com.talrerel.osmose.android.seguin.R

/**
 * Opens the album pop-up of a datasheet over its content (see DatasheetAlbumListener): an album
 * fragment serving the datasheet's controller, given the position of the photo picked.
 */
class AttributeFactory(
    private val index: Int,
    private val fragment: DatasheetFragment,
) : (FragmentManager, FragmentTransaction) -> Unit {
    override fun invoke(manager: FragmentManager, transaction: FragmentTransaction) {
        val album = FurnitureAlbumFragment()
        album.arguments = Bundle().apply {
            BaseFragment.putModeAndController(this, fragment.openingMode, fragment.targetedController)
            // The key the full screen album reads its first photo from.
            putInt("INITIAL_POSITION_KEY", index)
        }
        transaction.replace(R.id.fragment_description_album_container, album, DatasheetOperations.ALBUM_TAG)
    }
}
