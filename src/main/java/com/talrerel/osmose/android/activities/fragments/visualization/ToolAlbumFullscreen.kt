/*
 * The full-screen version of the album, attached to the same kind of album controller. It looks up
 * the controller and sets its opening mode just as the side album does, then queues
 * FullscreenAlbumBinder once its layout is bound. The back press, the full-screen button and the
 * close button all hide the full-screen view through the controller, and close also hides the
 * toolbox. updateAdapterPhotos turns the controller's photos into adapter items. adapter is a
 * public field that is never created in this fragment, so the update reaches the list only when
 * something else sets it.
 */
package com.talrerel.osmose.android.activities.fragments.visualization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter
import controllerimpl.AlbumControllerImpl
import app.search.NavigableView
import showcase.BaseChooserHolder
import app.ui.screens.OpeningMode as NavigationMode
import app.visualization.FullscreenAlbumBinder
import app.visualization.HideToolbox
import visualization.FullscreenAlbumHolder

class ToolAlbumFullscreen : BaseFragment<FullscreenAlbumHolder>() {
    override fun createViewContent(view: View): FullscreenAlbumHolder {
        return FullscreenAlbumHolder(view)
    }

    var controller: NavigableView? = null
        private set
    var adapter: PhotoSelectionAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the activity or target is unset, or if the controller has another type.
        val albumController = (mController!! as BaseActivity)[targetedController!!] as NavigableView
        controller = albumController
        // The opening mode is only applied the first time the controller is attached
        val albumControllerImpl = albumController as AlbumControllerImpl
        if (!albumControllerImpl.isInitializedFirstTime) {
            albumControllerImpl.setOpeningMode(NavigationMode.NORMAL)
            albumControllerImpl.isInitializedFirstTime = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            com.talrerel.osmose.android.seguin.R.layout.fragment_fullscreen_album, container, /* attachToRoot = */
            false
        )
        super.bindView(view, savedInstanceState)

        runOnViewReady(FullscreenAlbumBinder(this))
        return view
    }

    override fun onDetach() {
        controller = null
        super.onDetach()
    }

    /**
     * Only reports a lock when hideFullscreen returns true. After detach the controller is null,
     * so this yields false.
     */
    override fun isLocked(): Boolean =
        (controller as AlbumControllerImpl?)?.hideFullscreen() == true

    /** Leaves the full-screen view for the album beside the 3D view. */
    fun fullscreenClick() {
        (controller as AlbumControllerImpl?)?.hideFullscreen()
    }

    /** Closes the album: the full-screen view, and the album's toolbox with it. */
    fun closeClick() {
        (controller as AlbumControllerImpl?)?.hideFullscreen()
        // Runs after the full-screen view is hidden, whether or not a controller was present.
        HideToolbox.invoke()
    }

    fun updateAdapterPhotos() {
        // With no controller, the photo list is empty, and posting it clears the adapter's items.
        val photos = (controller as AlbumControllerImpl?)?.photos ?: emptyList<Any?>()
        adapter?.apply {
            // The list index becomes the item's position, so the third photo gets index 2. Any
            // element that is not a Photo throws ClassCastException.
            val items = photos.mapIndexed { index, photo -> createPhotoItem(index, photo as com.talrerel.osmose.core.model.objects.server.Photo) }
            postItems(items)
        }
    }

    companion object
}
