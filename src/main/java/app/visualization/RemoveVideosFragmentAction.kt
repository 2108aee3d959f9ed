/*
 * Removes the fragment tagged as the videos fragment through the controller's non-animated
 * transaction and commits it synchronously; with no fragment under that tag, nothing happens.
 */
package app.visualization

import androidx.fragment.app.FragmentManager

object RemoveVideosFragmentAction : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        controller: ToolViewController,
        fm: FragmentManager,
    ) {
        fm
            .findFragmentByTag("tool_videos_fragment_tag")
            ?.let {
                controller
                    .beginTransaction(
                        fm,
                        animate = false,
                    ).remove(it)
                    .commitNow()
            }
    }
}
