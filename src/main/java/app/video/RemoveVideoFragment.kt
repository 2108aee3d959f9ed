package app.video

import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer

class RemoveVideoFragment(
    private val player: VideoPlayer,
) : (VideoViewHolder, FragmentManager) -> Unit {

    /**
     * Removes the player given at construction in its own transaction; commit runs asynchronously.
     */
    override fun invoke(
        fragment: VideoViewHolder,
        fragmentManager: FragmentManager,
    ) {
        fragmentManager.beginTransaction().remove(player).commit()
    }
}
