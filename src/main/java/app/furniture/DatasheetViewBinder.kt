/*
 * Binds one tab of a furniture datasheet into its list view holder, choosing the work by the
 * ordinal of item.tab: ordinal 1 fills the name, the price and the action buttons, 2 fills the
 * "more information" detail rows, 3 fills the collection and description texts, 4 fills the photo
 * album grid, and 0 binds nothing. The FurnitureDescriptionHolder passed in supplies resources,
 * context, the isTablet and splitColumns layout flags, a pool of row holders and addDetailRow. The
 * fragment supplies the presenter, the catalog controller, the album adapter and a disposables
 * list. Most branches read the current configuration and its furniture from the DatasheetPresenter
 * state, then fill, show or hide every view they own, so a holder bound again never keeps content
 * from an earlier bind.
 */
package app.furniture

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import app.core.CoreUtils
import app.data.DataLayer
import app.data.getVersionData
import app.download.SymbolsFontCache
import app.home.DatasheetPresenter
import app.list.RecyclerBuilder
import app.search.Screen
import app.ui.AnimationHelper
import app.ui.screens.ActionClickListener
import app.furniture.ActionClickListener as RequestInfoClickListener
import showcase.ImageBackground
import showcase.ImageShape
import showcase.ShowcaseActions
import com.bumptech.glide.c_2
import com.bumptech.glide.e
import com.google.android.material.color.utilities.a_2
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment
import com.talrerel.osmose.android.adapters.DescriptionTab
import com.talrerel.osmose.android.adapters.AlbumDescriptionViewHolder
import com.talrerel.osmose.android.adapters.DescriptionDetailsViewHolder
import com.talrerel.osmose.android.adapters.DescriptionViewHolder
import com.talrerel.osmose.android.adapters.DetailsViewHolder
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter
import com.talrerel.osmose.android.adapters.setImageOptions
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.Dimension
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices
import eu.davidea.viewholders.FlexibleViewHolder as ItemViewHolder
import storage.StorageAccessors
import ui.StringUtils
import y5.PhotoStyle
import java.io.File
import java.io.IOException
import kotlin.math.ceil

/**
 * Binder for one datasheet tab, implemented as a function type so it can be passed wherever a
 * (FurnitureDescriptionHolder) -> Unit callback is expected. It keeps the fragment that owns
 * presenter and adapter state, the DescriptionTab whose tab ordinal selects the branch, and the
 * list holder, which each branch casts to the concrete holder type that tab needs.
 */
internal class DatasheetViewBinder(
    private val fragment: DatasheetFragment,
    private val item: DescriptionTab,
    private val holder: ItemViewHolder
) : (FurnitureDescriptionHolder) -> Unit {

    /**
     * Runs once per bind. Tabs 1, 2 and 3 cast the presenter to DatasheetPresenter and assert its
     * configuration is non-null, so binding them without a configuration throws. Tab 4 returns
     * quietly in that case instead. Any ordinal outside 0 to 4 throws IllegalArgumentException
     * with the tab in the message.
     */
    override fun invoke(view: FurnitureDescriptionHolder) {
        // Without a presenter or a catalog controller the method returns before touching any view,
        // so the holder keeps whatever it showed before.
        val presenter = fragment.presenter ?: return
        val controller = fragment.catalogController ?: return
        // Branches follow the ordinal of the tab
        when (item.tab.ordinal) {
            // Nothing is bound for this tab
            0 -> {
            }

            // Full description
            3 -> {
                // The holder must be a DescriptionViewHolder for this tab, otherwise the cast
                // throws ClassCastException.
                val itemHolder = holder as DescriptionViewHolder
                val configuration = (presenter as DatasheetPresenter).state.configuration!!
                val furniture = configuration.furniture()

                val hasCollection = configuration.hasCollection()
                val collectionDesc = itemHolder.collectionDescription
                val collectionName = itemHolder.collectionName
                // The whole collection block is hidden when the configuration has no collection or
                // when the enable_datasheet_collection resource flag is false, so either condition
                // alone suppresses it.
                if (!hasCollection || !view.resources.getBoolean(R.bool.enable_datasheet_collection)) {
                    collectionName.visibility = View.GONE
                    collectionDesc.visibility = View.GONE
                } else {
                    // hasCollection() was true on this path, and collection() is still asserted
                    // non-null with !!.
                    val collection = configuration.collection()!!
                    val name = collection.name()
                    if (name.isNotEmpty()) {
                        // Builds bold markup followed by the collection name. For example, an item
                        // with a blank name() and searchName(false) "Range", in a collection
                        // "Oak", gives "<b>" + e.H("Range") + "</b> Oak". The 40 is only the
                        // builder's starting capacity.
                        val text = StringBuilder(40)
                            .append("<b>")
                            .append(furniture.catalog().searchConfiguration().collectionItem.let {
                                // The label falls back in order: the collection item's name(),
                                // then its searchName(false), then the value c_2.r returns for
                                // R.string.collection once both names are blank.
                                var itemName = it.name()
                                if (StringUtils.isBlank(itemName)) {
                                    itemName = it.searchName(false)
                                }
                                e.H(
                                    if (StringUtils.isBlank(itemName))
                                        c_2.r(view, R.string.collection)
                                    else itemName
                                )
                            })
                            .append("</b> ")
                            .append(collection.name())
                            .toString()
                        // The collection name line is only shown when the collection name is
                        // non-empty.
                        collectionName.setText(text)
                        collectionName.visibility = View.VISIBLE
                    } else {
                        collectionName.visibility = View.GONE
                    }
                    // Technical information is shown only when non-null, independently of whether
                    // the name line was shown.
                    val collectionInformation = collection.technicalInformation()
                    if (collectionInformation != null) {
                        collectionDesc.setText(collectionInformation)
                        collectionDesc.visibility = View.VISIBLE
                    } else {
                        collectionDesc.visibility = View.GONE
                    }
                }
                // A null description hides the view. An empty but non-null description still makes
                // it visible.
                val description = furniture.description()
                val descriptionView = itemHolder.description
                if (description != null) {
                    descriptionView.setText(description)
                    descriptionView.visibility = View.VISIBLE
                } else {
                    descriptionView.visibility = View.GONE
                }
            }

            // Details and actions
            1 -> {
                // The details tab needs a DetailsViewHolder; it fills the name, the price area,
                // the action buttons and the request-info button.
                val itemHolder = holder as DetailsViewHolder
                val configuration = (presenter as DatasheetPresenter).state.configuration!!
                val furniture = configuration.furniture()

                itemHolder.nameView.setText(furniture.name())
                // A null price hides the entire price area, including label, ecotax and detail
                // icon. A non-null price shows label and price text.
                val price: String? = ConfigurationPrices.priceForDatasheet(configuration)
                val priceView = itemHolder.priceView
                if (price != null) {
                    val ecotax: String? = ConfigurationPrices.ecotaxForDatasheet(configuration)
                    // The detailed price is only computed when the model's price display format
                    // enables the detail popup on datasheets; otherwise it stays null and no popup
                    // is wired.
                    val detailedPrice: String? = if (Model.instance()
                            .priceDisplayFormat().priceDetailPopupOnDatasheet
                    ) ConfigurationPrices.priceForDetailPopup(configuration) else null
                    if (detailedPrice != null) {
                        // With a detailed price, tapping the price view hands controller,
                        // configuration and detailed price to ActionClickListener, and the detail
                        // icon is shown as a cue.
                        priceView.setOnClickListener(
                            ActionClickListener(
                                controller,
                                configuration,
                                detailedPrice
                            )
                        )
                        itemHolder.priceDetailIcon.visibility = View.VISIBLE
                    } else {
                        // The listener is cleared explicitly because the holder may have been
                        // bound earlier with a price that had a popup.
                        priceView.setOnClickListener(null)
                        itemHolder.priceDetailIcon.visibility = View.GONE
                    }
                    itemHolder.priceLabel.visibility = View.VISIBLE
                    val priceText = itemHolder.priceText
                    priceText.visibility = View.VISIBLE
                    priceText.text = price
                    val ecotaxText = itemHolder.ecotaxText
                    // The ecotax text is assigned even when null, so a hidden ecotax view never
                    // keeps an older value.
                    ecotaxText.visibility = if (ecotax == null) View.GONE else View.VISIBLE
                    ecotaxText.text = ecotax
                } else {
                    // Resets every price view and clears the texts and the click listener, so no
                    // price from a previous bind stays visible or clickable.
                    priceView.setOnClickListener(null)
                    itemHolder.priceLabel.visibility = View.GONE
                    itemHolder.priceText.visibility = View.GONE
                    itemHolder.priceDetailIcon.visibility = View.GONE
                    itemHolder.priceText.text = null
                    itemHolder.ecotaxText.visibility = View.GONE
                    itemHolder.ecotaxText.text = null
                }
                // Counts the actions before creating any, so the per-line limit is known up front.
                // Bookmark, cart, visualization (displayable furniture not already opened from a
                // visualization screen, compared by reference) and website each add one, for at
                // most 4.
                var actions = 0
                val bookmarkable = view.context.resources.getBoolean(R.bool.enable_bookmarks)
                if (bookmarkable) actions++
                val cartable = !view.resources.getBoolean(R.bool.hide_datasheet_cart_button) &&
                        furniture.canBeAddedToCart &&
                        DataLayer.getVersionData().isCartEnabled()
                // The cart action needs all three of these: the hide_datasheet_cart_button flag
                // off, furniture that can be added to the cart, and cart support enabled in the
                // version data.
                if (cartable) actions++
                if (furniture.isDisplayable
                    && presenter.instanceKey !== Screen.DATASHEET_IN_VISUALIZATION
                    && presenter.instanceKey !== Screen.DATASHEET_REPLACEMENT_IN_VISUALIZATION
                ) actions++
                if (furniture.hasUrl()) actions++
                // Get the maximum actions per line before secondary line
                val maxActions = if (actions <= 3) 3 else if (view.isTablet || view.splitColumns) 4 else 2

                // Prepare actions views
                val primaryActionsContainer: LinearLayout = itemHolder.primaryActions
                // Both containers are emptied first so binding the same holder again does not pile
                // up duplicate buttons.
                primaryActionsContainer.removeAllViews()
                val secondaryActionsContainer: LinearLayout = itemHolder.secondaryActions
                secondaryActionsContainer.removeAllViews()
                // Worked example of the line limit: with 3 or fewer actions every action fits on
                // the first line, since maxActions is 3. With 4 actions on a tablet or in split
                // columns maxActions is 4 and the second line stays hidden. With 4 actions on a
                // phone in one column maxActions is 2, giving two buttons per line.
                primaryActionsContainer.weightSum = maxActions.toFloat()
                // The second line is only shown when the count exceeds the limit, and it then gets
                // the same weightSum as the first.
                if (actions <= maxActions) secondaryActionsContainer.visibility = View.GONE else {
                    secondaryActionsContainer.visibility = View.VISIBLE
                    secondaryActionsContainer.weightSum = maxActions.toFloat()
                }

                //  Create actions
                val layoutInflater = LayoutInflater.from(view.context)
                // actionCounter numbers the buttons as they are created, in the order bookmark,
                // visualization, cart, website. Buttons numbered up to maxActions go to the
                // primary line, later ones to the secondary line, and the same container is passed
                // both to the factory and to addView.
                var actionCounter = 0
                // Bookmark button, created with the favorite label, the star selector drawable and
                // a FurnitureAddAction.
                if (bookmarkable) {
                    actionCounter++
                    (if (actionCounter <= maxActions) primaryActionsContainer else secondaryActionsContainer).addView(
                        ShowcaseActions.createBookmark(
                            layoutInflater,
                            if (actionCounter <= maxActions) primaryActionsContainer else secondaryActionsContainer,
                            c_2.r(view, R.string.favorite),
                            R.drawable.ic_star_selector,
                            FurnitureAddAction(controller, furniture),
                            true
                        ).apply {
                            // The button's initial state comes from the bookmark storage, looked
                            // up by furniture id, so it reflects earlier bookmarks on each bind.
                            this.bookmarkButton!!
                                .setBookmarked(StorageAccessors.getBookmarkStorage().isBookmarked(furniture.id()))
                        }.actionView
                    )
                }
                // Same conditions as in the counting step, so the number of buttons created
                // matches the actions counted.
                if (furniture.isDisplayable()
                    && presenter.instanceKey !== Screen.DATASHEET_IN_VISUALIZATION
                    && presenter.instanceKey !== Screen.DATASHEET_REPLACEMENT_IN_VISUALIZATION
                ) {
                    val catalog = furniture.catalog()
                    // The label depends on the catalog's 3D mode: AR gives "see at home", and any
                    // other mode gives "display in 3D". Both use ConfigurationVisualizeAction on
                    // the whole configuration.
                    val is3dmode = CoreUtils.modeFromCatalog(catalog) == Mode3d.AR
                    actionCounter++
                    (if (actionCounter <= maxActions) primaryActionsContainer else secondaryActionsContainer).addView(
                        ShowcaseActions.createAction(
                            layoutInflater,
                            if (actionCounter <= maxActions) primaryActionsContainer else secondaryActionsContainer,
                            c_2.r(view, if (is3dmode) R.string.see_at_home else R.string.display_in_3d),
                            R.drawable.ic_visualization,
                            ConfigurationVisualizeAction(controller, configuration)
                        ).actionView
                    )
                }
                // Cart button, wired to a FurnitureShowAction for this furniture.
                if (cartable) {
                    actionCounter++
                    (if (actionCounter <= maxActions) primaryActionsContainer else secondaryActionsContainer).addView(
                        ShowcaseActions.createAction(
                            layoutInflater,
                            if (actionCounter <= maxActions) primaryActionsContainer else secondaryActionsContainer,
                            c_2.r(view, R.string.add_to_cart),
                            R.drawable.ic_cart,
                            FurnitureShowAction(controller, furniture)
                        ).actionView
                    )
                }
                // Website button, present only when the furniture has a URL.
                if (furniture.hasUrl()) {
                    actionCounter++
                    (if (actionCounter <= maxActions) primaryActionsContainer else secondaryActionsContainer).addView(
                        ShowcaseActions.createAction(
                            layoutInflater,
                            if (actionCounter <= maxActions) primaryActionsContainer else secondaryActionsContainer,
                            c_2.r(view, R.string.see_on_website),
                            R.drawable.ic_website_product,
                            FurnitureUrlOpenAction(controller, furniture)
                        ).apply {
                            // Only the website button's image is given a themable neutral oval
                            // background; image must be non-null here.
                            AnimationHelper.setShape(
                                this.image!!,
                                ImageBackground.THEMABLE_NEUTRAL,
                                ImageShape.OVAL
                            )
                        }.actionView
                    )
                }
                // The request-info button is driven by a string resource: a blank URL hides it and
                // removes its listener.
                val requestInfoUrl = c_2.r(view, R.string.datasheet_request_info_url)
                if (StringUtils.isBlank(requestInfoUrl)) {
                    itemHolder.requestInfoButton().visibility = View.GONE
                    itemHolder.requestInfoButton().setOnClickListener(null)
                } else {
                    itemHolder.requestInfoButton().setText(c_2.r(view, R.string.request_info))
                    // Uses the app.furniture ActionClickListener, imported as
                    // RequestInfoClickListener to keep it apart from the price popup listener. It
                    // gets controller, furniture, URL, the description holder and 0.
                    itemHolder.requestInfoButton().setOnClickListener(
                        RequestInfoClickListener(
                            controller,
                            furniture,
                            requestInfoUrl,
                            view,
                            0
                        )
                    )
                    itemHolder.requestInfoButton().visibility = View.VISIBLE
                }
            }


            // More information
            2 -> {
                // The more-information tab lays detail rows into one or two column containers of a
                // DescriptionDetailsViewHolder.
                val itemHolder = holder as DescriptionDetailsViewHolder
                val moreInfoContainer1 = itemHolder.moreInfoContainer
                val moreInfoContainer2 = itemHolder.moreInfoContainer2
                // Every existing row is handed to pool.G before the containers are cleared,
                // reading children from the last index down to 0. This must come before
                // removeAllViews, which leaves nothing to read.
                run {
                    // Recycle all child in the more info containers
                    val pool = view.holderPool
                    val childCount = moreInfoContainer1.childCount
                    for (childIndex in childCount - 1 downTo 0) {
                        val child = moreInfoContainer1.getChildAt(childIndex)
                        pool.G(child)
                    }
                    moreInfoContainer1.removeAllViews()
                    val childCount2 = moreInfoContainer2.childCount
                    for (childIndex in childCount2 - 1 downTo 0) {
                        val child = moreInfoContainer2.getChildAt(childIndex)
                        pool.G(child)
                    }
                    moreInfoContainer2.removeAllViews()
                }
                // The configuration is read only after the rows are released, so the earlier rows
                // are cleared even though the configuration is asserted here.
                val configuration = (presenter as DatasheetPresenter).state.configuration!!
                val furniture = configuration.furniture()
                // Only an IOException while getting the catalog's symbols font file is caught. In
                // that case, or when the catalog has no symbols font, symbolsFont is null and rows
                // are built without that font.
                val symbolsFont = try {
                    furniture.catalog()
                        .symbolsFont()?.let { SymbolsFontCache.getFontFile(it, null, true, false) }
                } catch (e: IOException) {
                    null
                }

                // Add details
                val context = view.context
                // left is how many rows go into the first column when columns are split. For
                // example, detailsCount 7 gives ceil(3.5) = 4, so positions 1 to 4 land in
                // container 1 and 5 to 7 in container 2. In a single column every row goes to
                // container 1.
                val progress = furniture.detailsCount()
                val left = ceil(progress / 2.0).toInt()
                // position is the 1-based number of the next row. It is tested before it is
                // incremented, and only incremented when a row is actually added.
                var position = 1
                // The reference row is added only for a non-empty reference, with the last
                // addDetailRow argument false. Measured values below pass true.
                if (furniture.reference().isNotEmpty()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.reference)),
                        R.drawable.ic_reference,
                        furniture.reference(),
                        false
                    )
                    position++
                }
                // Dimension rows appear in the order X, Z, Y, each labelled with the catalog's own
                // dimension name and skipped when its formatted string is null.
                furniture.getDimensionAsString(Dimension.X, true)?.let {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(furniture.catalog().xDimensionName()),
                        R.drawable.ic_dimen_x,
                        it,
                        true
                    )
                    position++
                }
                furniture.getDimensionAsString(Dimension.Z, true)?.let {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(furniture.catalog().zDimensionName()),
                        R.drawable.ic_dimen_z,
                        it,
                        true
                    )
                    position++
                }
                furniture.getDimensionAsString(Dimension.Y, true)?.let {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(furniture.catalog().yDimensionName()),
                        R.drawable.ic_dimen_y,
                        it,
                        true
                    )
                    position++
                }
                // Diameter, volume, weight and max load each depend on their own has-check and
                // pass true as the final argument.
                if (furniture.hasDiameter()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.diameter)),
                        R.drawable.ic_diameter,
                        furniture.diameterAsString(true),
                        true
                    )
                    position++
                }
                if (furniture.hasVolume()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.volume)),
                        R.drawable.ic_volume,
                        furniture.volumeAsString(true),
                        true
                    )
                    position++
                }
                if (furniture.hasWeight()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.weight)),
                        R.drawable.ic_weight,
                        furniture.weightAsStringWithUnit(),
                        true
                    )
                    position++
                }
                if (furniture.hasMaxLoad()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.max_load)),
                        R.drawable.ic_max_load,
                        furniture.maxLoadAsString(true),
                        true
                    )
                    position++
                }
                // Symbols use their own row type so the value can be drawn with the symbols font
                // file resolved above.
                if (furniture.hasSymbols()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    addSymbolDetailRow(
                        view,
                        container,
                        e.H(c_2.o(context, R.string.symbols)),
                        furniture.symbols()!!,
                        symbolsFont
                    )
                    position++
                }
                // Size, colors, materials and parcel count rows carry no icon (0). Size, colors
                // and materials pass false as the final argument, while parcel count passes true.
                if (furniture.hasSize()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.size)),
                        0,
                        furniture.size()!!,
                        false
                    )
                    position++
                }
                if (furniture.hasColors()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.colors)),
                        0,
                        furniture.colors()!!,
                        false
                    )
                    position++
                }
                if (furniture.hasMaterials()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.materials)),
                        0,
                        furniture.materials()!!,
                        false
                    )
                    position++
                }
                if (furniture.hasParcelCount()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    view.addDetailRow(
                        container,
                        e.H(c_2.o(context, R.string.parcel_count)),
                        0,
                        furniture.parcelCount().toString(),
                        true
                    )
                    position++
                }
                // The dynamic field list is sorted in place before iteration, so that order
                // decides both row order and which column each field lands in.
                furniture.dynamicFields().sort()
                for (field in furniture.dynamicFields()) {
                    val container =
                        if (view.splitColumns && position > left) moreInfoContainer2 else moreInfoContainer1
                    val fieldName = field.name()
                    val fieldIcon = field.icon()
                    val fieldValue = field.valueAsString()
                    val numeric = field.isNumeric
                    // Dynamic fields build their rows directly from the pool with the TEXT_ICON
                    // type instead of going through addDetailRow, because they may carry an icon
                    // glyph.
                    val rowHolder = view.holderPool.v(container, MoreInfoItemType.TEXT_ICON)
                    // A field icon is text drawn in the symbols font, and it is hidden when the
                    // field has none. iconView is asserted non-null in both branches.
                    if (fieldIcon != null) {
                        val iconView = rowHolder.iconView!!
                        iconView.setFont(symbolsFont)
                        iconView.text = fieldIcon
                        iconView.visibility = View.VISIBLE
                    } else {
                        rowHolder.iconView!!.visibility = View.GONE
                    }
                    rowHolder.label.text = fieldName
                    // Numeric fields get the value that c_2.r returns for font_numeric, others the
                    // one for font_general, and setFont receives it on the value view.
                    val fontName = c_2.r(view, if (numeric) R.string.font_numeric else R.string.font_general)
                    rowHolder.value.apply {
                        setFont(fontName)
                        text = fieldValue
                    }
                    container.addView(rowHolder.itemView)
                    position++
                }
                // The second container and the middle view are shown only in split-column layouts,
                // matching the column choice made for each row above.
                val middleView = itemHolder.middleView
                if (view.splitColumns) {
                    moreInfoContainer2.visibility = View.VISIBLE
                    middleView.visibility = View.VISIBLE
                } else {
                    moreInfoContainer2.visibility = View.GONE
                    middleView.visibility = View.GONE
                }
            }

            // Photo album
            4 -> {
                // The album adapter lives on the fragment and is created only once. Later binds
                // reuse it and only post new items, so the grid setup below also runs just once.
                var adapter = fragment.albumAdapter
                if (adapter == null) {
                    // Album images are opaque, rounded, not animated and cached, with a grey
                    // background tint and a light divider border whose width comes from
                    // a_2.e(context(), 1, 1).
                    adapter = PhotoSelectionAdapter(fragment).apply {
                        setImageOptions {
                            background = ImageBackground.OPAQUE
                            shape = ImageShape.ROUNDED
                            backgroundTint = AppCompatResources.getColorStateList(
                                context(),
                                R.color.grey_0
                            )
                            animate = false
                            cache = true
                            borderTint = AppCompatResources.getColorStateList(
                                context(),
                                R.color.list_divider_light
                            )
                            borderWidth = a_2.e(context(), 1, 1).toInt()
                        }

                        // Photos are selectable, center-cropped at the
                        // furniture_description_image_height dimension, decoded as ARGB_8888 and
                        // shown without a placeholder.
                        setSelectable(true)
                        setPhotoHeightInPixels(view.resources.getDimensionPixelOffset(R.dimen.furniture_description_image_height))
                        setPhotoStyle(PhotoStyle.CENTER_CROP)
                        setQuality(Bitmap.Config.ARGB_8888)
                        setShowPlaceholder(false)

                        // Album events go to a DatasheetAlbumListener built on the fragment.
                        addListener(DatasheetAlbumListener(fragment))

                        // The new adapter is stored on the fragment before the grid is built, so
                        // later binds take the reuse path.
                        fragment.albumAdapter = this
                    }
                    // The grid is attached to the holder's album recycler with the inside padding
                    // as spacing, and the builder is added to the fragment's disposables.
                    RecyclerBuilder.createGrid(
                        (holder as AlbumDescriptionViewHolder).albumRecycler,
                        adapter,
                        0
                    ).apply {
                        addSpacing(
                            view.resources.getDimensionPixelOffset(
                                R.dimen.furniture_description_inside_padding
                            )
                        )
                        fragment.disposables.add(this)
                    }.attach()
                }

                // Photo items are rebuilt on every bind from the current configuration's album.
                val list = mutableListOf<listitems.ListItem<*>>()
                // Unlike the other tabs, a missing configuration ends the bind here without
                // throwing, after the adapter may already have been created.
                val configuration = (presenter as DatasheetPresenter).state.configuration ?: return
                // Each photo item is created with its index in albumPhotos(), so item order
                // follows the album order.
                configuration.furniture().albumPhotos().forEachIndexed { index, photo ->
                    list.add(adapter!!.createPhotoItem(index, photo))
                }
                // The whole list is posted in one call, including an empty list when the album has
                // no photos.
                adapter!!.postItems(list)
            }

            else -> throw IllegalArgumentException("Unsupported view type : ${item.tab}")
        }
    }

    /**
     * Adds one symbols row: takes a SYMBOLS-type holder from the holder's pool for the container,
     * sets label and value, applies the symbols font file (null when it could not be obtained),
     * and appends the row's view to the container.
     */
    private fun addSymbolDetailRow(
        view: FurnitureDescriptionHolder, container: ViewGroup,
        label: String, value: String, font: File?
    ) {
        val holder = view.holderPool.v(container, MoreInfoItemType.SYMBOLS)
        holder.label.text = label
        holder.value.apply {
            text = value
            setFont(font)
        }
        container.addView(holder.itemView)
    }

}
