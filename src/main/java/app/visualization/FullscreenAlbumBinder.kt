/*
 * Wires a fullscreen album screen to its views. The fullscreen button, the close button and the
 * close text forward taps to the ToolAlbumFullscreen. A new PhotoSelectionAdapter is then stored
 * on the fragment, filled, attached to the pager, and the pager jumps to the position passed in
 * the arguments.
 */
package app.visualization

import android.graphics.Bitmap
import y5.PhotoStyle
import com.talrerel.osmose.android.activities.fragments.visualization.ToolAlbumFullscreen
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter

internal class FullscreenAlbumBinder(
    private val fullscreen: ToolAlbumFullscreen,
) : (ReportOptions) -> Unit {
    override fun invoke(options: ReportOptions) {
        // Bind buttons clicks.
        options.fullscreenButton.setOnClickListener {
            fullscreen.fullscreenClick()
        }
        options.closeButton.setOnClickListener {
            fullscreen.closeClick()
        }
        // Close's word, beside its button, takes its tap.
        options.findView(com.talrerel.osmose.android.seguin.R.id.fragment_fullscreen_album_close_text).setOnClickListener {
            fullscreen.closeClick()
        }

        // Setup fullscreen photo pager.
        fullscreen.adapter =
            PhotoSelectionAdapter(fullscreen).apply {
                setPhotoStyle(PhotoStyle.FIT_CENTER)
                setQuality(Bitmap.Config.ARGB_8888)
                showPlaceholder = false
                refresh()
            }
        // The adapter must already be stored on the fragment before this call, and the pager reads
        // it back from there on the next line.
        fullscreen.updateAdapterPhotos()
        options.pager.adapter = fullscreen.adapter
        val initialPosition =
            fullscreen.requireArguments().getInt("INITIAL_POSITION_KEY", 0)
        // A missing key reads as 0, the pager's first page, so only a nonzero position is set.
        if (initialPosition != 0) {
            options.pager.currentItem = initialPosition
        }
    }
}
