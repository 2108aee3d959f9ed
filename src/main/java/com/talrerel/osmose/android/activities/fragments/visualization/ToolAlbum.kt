/*
 * A side panel that lists an album's photos and drives them through the album controller that the
 * hosting activity keeps. onAttach looks up that controller and sets its opening mode to NORMAL
 * only the first time. onCreate builds the photo adapter and registers the controller on it, so it
 * depends on onAttach having run first. onCreateView inflates the layout and queues
 * SetupAlbumRecycler to run once the views exist. Any list set-ups collected in builders are
 * disposed with the views, and the controller reference is dropped on detach.
 */
package com.talrerel.osmose.android.activities.fragments.visualization

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter
import controllerimpl.AlbumControllerImpl
import app.search.NavigableView
import app.list.RecyclerBuilder
import showcase.BaseChooserHolder
import showcase.ViewContentHolder
import y5.PhotoStyle
import app.ui.screens.OpeningMode as NavigationMode
import app.visualization.SetupAlbumRecycler
import app.visualization.ViewHolderScope

class ToolAlbum : BaseFragment<ViewHolderScope>() {

    override fun createViewContent(view: View): ViewHolderScope {
        return ViewHolderScope(view)
    }

    var controller: NavigableView? = null
        private set
    var adapter: PhotoSelectionAdapter? = null
        private set

    /** The set-ups of the album's list, let go with its views. */
    val builders = ArrayList<RecyclerBuilder>()

    /** Runs the actions given to it (filling the album) once the album's views are made. */
    val photoSource: ViewContentHolder<ViewHolderScope>
        get() = viewContentHolder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! and both casts throw if the activity or the target key is unset, or if the
        // registered controller is not a NavigableView or an AlbumControllerImpl.
        val albumController = (mController!! as BaseActivity)[targetedController!!] as NavigableView
        controller = albumController
        // The opening mode is only applied the first time the controller is attached
        val albumControllerImpl = albumController as AlbumControllerImpl
        // The flag is kept on the controller, not on the fragment, so a later attach to the same
        // controller leaves its opening mode as it is.
        if (!albumControllerImpl.isInitializedFirstTime) {
            albumControllerImpl.setOpeningMode(NavigationMode.NORMAL)
            albumControllerImpl.isInitializedFirstTime = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach in the fragment lifecycle, which is why controller!! holds here.
        adapter = PhotoSelectionAdapter(this).apply {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            itemSize = resources.getDimensionPixelOffset(com.talrerel.osmose.android.seguin.R.dimen.configurator_sideview_album_photo_size)
            updateVisibility()
            setPhotoStyle(PhotoStyle.FIT_CENTER)
            setQuality(Bitmap.Config.ARGB_8888)
            taskListeners.add(controller!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(com.talrerel.osmose.android.seguin.R.layout.fragment_album, container, /* attachToRoot = */false)
        super.bindView(view, savedInstanceState)

        // Queued after bindView so that the recycler set-up runs against the bound views.
        runOnViewReady(SetupAlbumRecycler(this))
        return view
    }

    override fun onDestroyView() {
        // Each set-up is disposed before the list is cleared, and before super tears down the
        // views, so nothing keeps the old views alive.
        builders.forEach { it.dispose() }
        builders.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        controller = null
        super.onDetach()
    }

    companion object
}
