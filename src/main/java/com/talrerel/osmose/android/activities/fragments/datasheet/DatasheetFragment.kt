/*
 * Shows the datasheet for one catalog item and listens to a shared presenter, which it gets from
 * the catalog controller that the hosting activity resolves. onAttach reads the serialized item
 * from the arguments, binds to the presenter and starts loading the furniture, while onCreate
 * restores the pop-up state and builds the adapter. View setup and every refresh are queued
 * through runOnViewReady so they only run against an existing view. onDetach unregisters from the
 * presenter and controller and nulls both, so they are only usable between attach and detach. The
 * pop-up state survives re-creation through the instance state, and while it is not HIDDEN,
 * isLocked hides the albums and reports true.
 */
package com.talrerel.osmose.android.activities.fragments.datasheet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventMode
import app.analytics.TimingStore
import app.home.CatalogFragmentState
import app.home.DatasheetPresenter
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.AnimationHelper
import com.talrerel.osmose.android.adapters.DatasheetAdapter
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import app.furniture.DatasheetDetailsRefresh
import app.furniture.DatasheetState
import datasheet.DatasheetViewRefresh
import datasheet.DatasheetViewSetup
import datasheet.FeedbackButtonAction
import app.furniture.FurnitureDescriptionHolder
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import java.io.Serializable
import app.ui.screens.OpeningMode as NavigationMode
import y5.PhotoStyle
import app.settings.PreferenceStoreHolder
import datasheet.DatasheetObserver as DatasheetCallbacks
import datasheet.DatasheetContract
import datasheet.DatasheetListener
import app.navigation.RefreshHelper
import app.bootstrap.Screen
import showcase.BaseChooserHolder
import showcase.ShowcaseLauncher
import showcase.ShowcaseOptions
import ui.StringUtils
import app.ui.ActivityExtras
import app.ui.ActivityUtils

class DatasheetFragment :
    BaseFragment<FurnitureDescriptionHolder>(),
    DatasheetListener,
    DatasheetCallbacks,
    AnimationHelper {
    /**
     * Set in onAttach from the DATASHEET_CATALOG_ITEM_KEY argument; reading it before attach
     * throws because it is lateinit.
     */
    private lateinit var catalogItem: CatalogItem
    var presenter: DatasheetContract? = null
    var catalogController: CatalogFragmentState? = null
    var adapter: DatasheetAdapter? = null
    /**
     * Exposed as a plain Java field; saved under FurnitureDescriptionFragmentPopUpState and read
     * back in onCreate, with a missing value falling back to HIDDEN.
     */
    @JvmField
    var popUpState: DatasheetState = DatasheetState.HIDDEN
    var albumAdapter: PhotoSelectionAdapter? = null
    public override fun createViewContent(root: View): FurnitureDescriptionHolder {
        return FurnitureDescriptionHolder(root)
    }

    override fun onPrepare() {
        // The showcase is requested through the activity only when the preference store reports
        // this key as unseen.
        val isScreenUnseen = PreferenceStoreHolder.isScreenUnseen(requireContext(), "FURNITURE_SCREEN_VISUALIZE_ID")
        if (isScreenUnseen) {
            (controller!! as BaseActivity).showShowcase("FURNITURE_SCREEN_VISUALIZE_ID")
        }
    }

    /**
     * Queues a details refresh only when RefreshHelper.shouldRefresh accepts the BOOKMARKS screen
     * against the given refreshables; otherwise the call has no effect.
     */
    public override fun refresh(vararg refreshables: Screen) {
        if (RefreshHelper.shouldRefresh(
                Screen.BOOKMARKS,
                false,
                *refreshables
            )
        ) {
            runOnViewReady(DatasheetDetailsRefresh(this))
        }
    }

    /**
     * While a pop-up is showing, hides the album fragments through the presenter and reports
     * locked; with HIDDEN it returns false and has no side effect.
     */
    public override fun isLocked(): Boolean {
        return if (popUpState != DatasheetState.HIDDEN) {
            (presenter as DatasheetPresenter?)?.hideAlbumFragments()
            true
        } else {
            false
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        val requireArguments = requireArguments()
        // From API 33 the typed getSerializable overload is used, since the untyped one is
        // deprecated there; a missing entry on either path throws IllegalStateException, so the
        // fragment must be created with this argument.
        val serializable: Serializable = (if (Build.VERSION.SDK_INT >= 33) {
            requireArguments.getSerializable("DATASHEET_CATALOG_ITEM_KEY", CatalogItem::class.java)
        } else {
            requireArguments.getSerializable("DATASHEET_CATALOG_ITEM_KEY") as CatalogItem?
        }) ?: throw IllegalStateException("Could not retrieve DATASHEET_CATALOG_ITEM_KEY serializable value.")
        val catalogItem = serializable as CatalogItem

        this.catalogItem = catalogItem
        // Both controller and targetedController must be non-null and the resolved controller must
        // be a CatalogFragmentState, otherwise this throws during attach.
        val controllerRef = (controller!! as BaseActivity).findController(this.targetedController!!)
        val i1 = controllerRef as CatalogFragmentState
        val datasheetContract = i1.getPresenter()
        catalogController = i1
        presenter = datasheetContract
        val d2 = datasheetContract as DatasheetPresenter
        // The shared presenter is configured only on the first attach: its opening mode becomes
        // DRAWER when its instance key is in the drawer and NORMAL otherwise, and setting ready
        // keeps later attaches from resetting it.
        if (!d2.ready) {
            d2.setOpeningMode(if (d2.instanceKey.isInDrawer) NavigationMode.DRAWER else NavigationMode.NORMAL)
            d2.ready = true
        }
        // Registers for presenter callbacks; onDetach removes this same registration.
        d2.addListener(this)
        val configurationPair = catalogItem.configurationPair
        val furnitureId: Long? = configurationPair?.furnitureId
        // Loading is skipped when the item has no configuration pair or no furniture id, leaving
        // the presenter state untouched.
        furnitureId?.let { longValue ->
            d2.loadFurniture(
                    longValue,
                    i1.parametricInformation()
                )
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Restores the pop-up state only on re-creation; a fresh fragment keeps the HIDDEN
        // default.
        if (bundle != null) {
            val serializable = (
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable("FurnitureDescriptionFragmentPopUpState", DatasheetState::class.java)
                } else {
                    bundle.getSerializable(
                        "FurnitureDescriptionFragmentPopUpState"
                    )
                }
                ) as DatasheetState?
            popUpState = serializable ?: DatasheetState.HIDDEN
        }
        // Built on every create, including re-creation, with this fragment passed as both
        // constructor arguments.
        adapter = DatasheetAdapter(
                this,
                this
            )
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val onCreateView = inflateView(inflater, group, bundle, R.layout.fragment_description)
        // Setup is queued to run once the view is ready rather than executed inside onCreateView.
        runOnViewReady(DatasheetViewSetup(this))
        return onCreateView
    }

    override fun onDetach() {
        // Both references are cleared so a detached fragment holds neither presenter nor
        // controller; anything reading them afterwards sees null.
        catalogController?.removeListener(this)
        catalogController = null
        (presenter as DatasheetPresenter?)?.removeListener(this)
        presenter = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written to the same key and bundle that onCreate reads when the fragment is re-created.
        outState.putSerializable("FurnitureDescriptionFragmentPopUpState", popUpState)
    }

    public override fun onStart() {
        super.onStart()
        // Refreshes on start only when the presenter already holds a loaded configuration.
        val presenter = this.presenter as DatasheetPresenter?
        if (presenter?.state?.configuration != null) {
            refreshView()
        }
    }

    /**
     * Records a DATASHEET timing event for the loaded furniture before stopping; nothing is
     * recorded when there is no presenter, state or configuration.
     */
    override fun onStop() {
        val presenter = this.presenter as DatasheetPresenter?
        if (presenter?.state?.configuration != null) {
            val configuration = presenter.state?.configuration
            if (configuration != null) {
                TimingStore.getInstance().record(
                        EventMode.DATASHEET,
                        configuration.furniture()
                    )
            }
        }
        super.onStop()
    }

    /**
     * Handles only the FURNITURE_SCREEN_VISUALIZE_ID tag that onPrepare hands to the activity: it
     * builds the options, launches the showcase and returns true; any other tag, including null,
     * returns false.
     */
    public override fun containsTag(tag: String?): Boolean {
        if ("FURNITURE_SCREEN_VISUALIZE_ID" == tag) {
            val options = ShowcaseOptions()
            val feedbackUrl = com.bumptech.glide.c_2.p(this, R.string.datasheet_your_feedback_url)
            // The feedback button is only offered when a feedback URL is configured
            if (!StringUtils.isBlank(feedbackUrl)) {
                val feedbackText = com.bumptech.glide.c_2.p(this, R.string.your_feedback_3d)
                options.buttonText = feedbackText
                options.hasButton = true
                options.buttonAction = FeedbackButtonAction(this, feedbackUrl, feedbackText)
            }
            // Launched whether or not the button was added, so a blank feedback URL still shows
            // the showcase, only without the feedback button.
            ShowcaseLauncher.show(
                requireActivity(),
                R.layout.showcase_details_visualize, R.string.product,
                R.string.sentence_help_furniture,
                "FURNITURE_SCREEN_VISUALIZE_ID",
                options
            )
            return true
        }
        return false
    }

    override fun refreshView() {
        runOnViewReady(DatasheetViewRefresh(this))
    }

    companion object {
        @JvmStatic
        fun getPresenter(fragment: DatasheetFragment): DatasheetContract? = fragment.presenter

        /**
         * The FIT_CENTER base options are auto-cloned before sizeMultiplier is applied, so the
         * multiplier lands on a copy and the base options keep their own size; the shared result
         * uses LOW_HEAP_MULT.
         */
        val glideOptions: GlideRequestOptions =
            (ActivityUtils.glideOptions(PhotoStyle.FIT_CENTER).autoClone() as GlideRequestOptions).sizeMultiplier(
                ActivityExtras.LOW_HEAP_MULT
            ) as GlideRequestOptions
    }
}
