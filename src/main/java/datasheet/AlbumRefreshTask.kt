package datasheet

import app.furniture.DescriptionPageHolder
import com.talrerel.osmose.android.activities.fragments.datasheet.FurnitureAlbumFragment

/**
 * Shows the album's photos again, once the album view is there.
 */
class AlbumRefreshTask(
    private val fragment: FurnitureAlbumFragment,
) : (DescriptionPageHolder) -> Unit {
    override fun invoke(holder: DescriptionPageHolder) {
        fragment.updateAlbumPhotos()
    }
}
