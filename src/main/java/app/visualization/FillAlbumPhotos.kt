/*
 * Builds one list item per photo of the album's controller and posts the whole list to the album
 * adapter in a single call.
 */
package app.visualization

import app.home.AlbumFullscreenScreen
import com.talrerel.osmose.android.activities.fragments.visualization.ToolAlbum
import com.talrerel.osmose.core.model.objects.server.Photo

/**
 * Fill the album's adapter with the album's photos.
 */
class FillAlbumPhotos(
    private val album: ToolAlbum
) : (ViewHolderScope) -> Unit {

    override fun invoke(scope: ViewHolderScope) {
        // The controller must be set and be an AlbumFullscreenScreen, and each photo must be a
        // Photo, or this throws.
        val photos = (album.controller!! as AlbumFullscreenScreen).photos
        mutableListOf<listitems.ListItem<*>>().apply {
            // Without an adapter nothing is posted; three photos give items at indices 0, 1 and 2.
            album.adapter?.let { adapter ->
                photos.forEachIndexed { index, item ->
                    add(adapter.createPhotoItem(index, item as Photo))
                }
                adapter.postItems(this)
            }
        }
    }
}
