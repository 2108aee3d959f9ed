package datasheet

import android.graphics.Bitmap
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.furniture.DescriptionPageHolder
import com.talrerel.osmose.android.activities.fragments.datasheet.FurnitureAlbumFragment
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter
import com.talrerel.osmose.android.seguin.R

/**
 * Sets up the full screen album of a datasheet: a pager of the furniture's album photos, in full
 * quality and without placeholder, filled from the datasheet presenter, with its Close button.
 */
class AlbumViewSetup(
    private val root: View,
    private val fragment: FurnitureAlbumFragment,
) : (DescriptionPageHolder) -> Unit {
    override fun invoke(holder: DescriptionPageHolder) {
        val adapter = PhotoSelectionAdapter(fragment).apply {
            setQuality(Bitmap.Config.ARGB_8888)
            showPlaceholder = false
        }
        fragment.albumAdapter = adapter
        root.findViewById<ViewPager2>(R.id.fragment_fullscreen_album_pager).adapter = adapter
        fragment.updateAlbumPhotos()
        // The album is full screen already: no Full screen button; Close closes it, as back does.
        root.findViewById<View>(R.id.fragment_fullscreen_album_fullscreen_button).visibility = View.GONE
        root.findViewById<View>(R.id.fragment_fullscreen_album_fullscreen_text).visibility = View.GONE
        root.findViewById<View>(R.id.fragment_fullscreen_album_close_button).setOnClickListener { fragment.close() }
        root.findViewById<View>(R.id.fragment_fullscreen_album_close_text).setOnClickListener { fragment.close() }
    }
}
