/*
 * Sets up the album's recycler as a linear list bound to the album adapter, records the builder in
 * album.builders, then attaches it.
 */
package app.visualization

import app.list.RecyclerFactory
import com.google.android.material.color.utilities.e
import com.talrerel.osmose.android.activities.fragments.visualization.ToolAlbum
import com.talrerel.osmose.android.util.recycler.LayoutManagerCachingLinear

/**
 * Initialize a [ToolAlbum] internal recycler.
 */
class SetupAlbumRecycler(
    private val album: ToolAlbum
) : (ViewHolderScope) -> Unit {

    override fun invoke(scope: ViewHolderScope) {
        // album.adapter must be set before this runs, or !! throws; FillAlbumPhotos posts into
        // that same adapter.
        RecyclerFactory
            .setupLinear(
                LayoutManagerCachingLinear(scope.recycler.context),
                scope.recycler,
                album.adapter!!
            )
            .apply {
                isAnimated = false
                // Spacing is the value returned by scope.context.e(1, 6), truncated to Int.
                addSpacing(
                    scope.context
                        .e(1, 6)
                        .toInt()
                )
                headerView = scope.emptyView
            }
            .also { builder ->
                album.builders.add(builder)
            }
            .attach()
    }
}
