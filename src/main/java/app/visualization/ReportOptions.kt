package app.visualization

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/**
 * The views of the configurator's full-screen photo album (ToolAlbumFullscreen): the pager of the
 * photos and its full-screen and close buttons.
 */
open class ReportOptions(view: View) : BaseChooserHolder(view) {
    val pager: ViewPager2 by lazy { findView(R.id.fragment_fullscreen_album_pager) as ViewPager2 }

    val fullscreenButton: View by lazy { findView(R.id.fragment_fullscreen_album_fullscreen_button) }

    val closeButton: View by lazy { findView(R.id.fragment_fullscreen_album_close_button) }
}
