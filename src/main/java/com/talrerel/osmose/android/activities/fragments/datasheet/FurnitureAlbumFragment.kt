/*
 * Shows a full-screen album of the current furniture's photos, fed by the same presenter the
 * datasheet uses. onAttach finds the catalog controller through the activity and registers as a
 * presenter listener, and onDetach removes that registration. Presenter refreshes and
 * content-availability callbacks both end in updateAlbumPhotos, which rebuilds the adapter items
 * from the loaded configuration. View setup is queued until the view is ready, and the content
 * callback posts its refresh through the view lifecycle helper.
 */
package com.talrerel.osmose.android.activities.fragments.datasheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.CatalogFragmentState
import app.home.DatasheetPresenter
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture
import app.list.ContentListener
import datasheet.AlbumRefreshTask
import datasheet.AlbumViewSetup
import app.furniture.DescriptionPageHolder
import datasheet.DatasheetContract
import datasheet.DatasheetListener
import showcase.BaseChooserHolder

class FurnitureAlbumFragment : BaseFragment<DescriptionPageHolder>(), DatasheetListener, ContentListener {
    private var presenter: DatasheetContract? = null
    var albumAdapter: PhotoSelectionAdapter? = null
    public override fun createViewContent(root: View): DescriptionPageHolder {
        return DescriptionPageHolder(root)
    }

    /**
     * Returns without change when there is no presenter, state, configuration or adapter; a
     * furniture without album photos posts an empty list, clearing the album. Each photo becomes
     * an item carrying its position, so three photos give items 0, 1 and 2.
     */
    fun updateAlbumPhotos() {
        val presenter = this.presenter
        if (presenter != null) {
            val state = (presenter as DatasheetPresenter).state
            if (state != null) {
                val c: Configuration? = state.configuration
                if (c == null) {
                    return
                }
                val photoSelectionAdapter: PhotoSelectionAdapter = albumAdapter ?: return
                val furniture: Furniture? = c.furniture()
                val albumPhotos = furniture?.albumPhotos()
                val zipped = (albumPhotos ?: emptyList()).withIndex()
                val itemList = zipped.map { (index, photo) ->
                    photoSelectionAdapter.createPhotoItem(
                            index,
                            photo
                        )
                }
                photoSelectionAdapter.postItems(itemList)
            }
        }
    }

    /** Closes this album, as back does (the presenter hides the datasheets' albums). */
    fun close() {
        (presenter as DatasheetPresenter?)?.hideAlbumFragments()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same lookup as the datasheet: controller and targetedController must be set and resolve
        // to a CatalogFragmentState, or attach throws.
        val controllerRef = (controller!! as BaseActivity).findController(this.targetedController!!)
        val datasheetContract = (controllerRef as CatalogFragmentState).getPresenter()
        presenter = datasheetContract
        (datasheetContract as DatasheetPresenter).addListener(this)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val onCreateView = inflateView(inflater, group, bundle, R.layout.fragment_fullscreen_album)
        runOnViewReady(AlbumViewSetup(onCreateView, this))
        return onCreateView
    }

    /**
     * Unregisters before dropping the reference so the presenter stops calling back into a
     * detached fragment.
     */
    override fun onDetach() {
        (presenter as DatasheetPresenter?)?.removeListener(this)
        presenter = null
        super.onDetach()
    }

    override fun refreshView() {
        updateAlbumPhotos()
    }

    /**
     * The refresh is posted rather than run in place, so it executes later through the view
     * lifecycle helper instead of inside the content callback.
     */
    override fun onContentAvailable() {
        viewLifecycleHelper.post(AlbumRefreshTask(this))
    }

    companion object
}
