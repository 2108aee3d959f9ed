/*
 * Makes sure the album fragment sits in the 3D side-view container, creating it once under a fixed
 * tag. It then subscribes FillAlbumPhotos to the album's photo source.
 */
package app.visualization

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.screens.OpeningMode as NavigationMode
import app.search.Screen
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.ToolAlbum
import com.talrerel.osmose.android.seguin.R

internal object ToolAlbumAttacher : (ToolViewController, FragmentManager) -> Unit {

    override fun invoke(v: ToolViewController, fm: FragmentManager) {
        // The lookup uses the same tag as the add below, so an existing album is reused instead of
        // a second one being added.
        var toolAlbum = fm.findFragmentByTag("tool_album_tag") as ToolAlbum?
        if (toolAlbum == null) {
            val args = Bundle()
            BaseFragment.putModeAndController(args, NavigationMode.NORMAL, Screen.ALBUM)
            toolAlbum = ToolAlbum().apply {
                arguments = args
            }

            val transaction = fm.beginTransaction()
            transaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            transaction.add(
                R.id.fragment_visualization_3d_sideview,
                toolAlbum,
                "tool_album_tag"
            )
            // commitNow adds the fragment synchronously, so it is attached before its photoSource
            // is read below.
            transaction.commitNow()
        }

        val observable = toolAlbum.photoSource
        observable.subscribe(FillAlbumPhotos(toolAlbum))
    }
}
