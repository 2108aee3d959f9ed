package app.video

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer

class RemoveVideoFragment(
    private val player: VideoPlayer,
) : (FragmentManager, FragmentTransaction) -> Unit {

    /**
     * Removes the player given at construction in the operation's transaction, which the
     * fragment commits.
     */
    override fun invoke(
        fragmentManager: FragmentManager,
        transaction: FragmentTransaction,
    ) {
        transaction.remove(player)
    }
}
