/*
 * Holds the views of one content row and sizes its root view. The secondary constructor reads the
 * adapter's settings to pick the row height and orientation, then looks up child views by content
 * type and, for category children, by child type. Which optional fields end up set depends on
 * those settings: bookmark and visualize need the button bar, and the detail views need extended
 * cells. Binding code must read each field only under the same conditions, since the !! accessors
 * throw otherwise.
 */
package com.talrerel.osmose.android.adapters

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.BookmarkImageView
import com.talrerel.osmose.android.util.views.TalrerelButton
import com.talrerel.osmose.android.util.views.TalrerelImageView
import com.talrerel.osmose.android.util.views.TalrerelTextView
import com.talrerel.osmose.core.model.enums.category_child.ChildType
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder as BaseItemViewHolder
import java.util.Locale

class ContentViewHolder : BaseItemViewHolder {
    /**
     * This constructor looks up no views, so label and thumbnail stay uninitialized and reading
     * them throws UninitializedPropertyAccessException.
     */
    constructor(itemView: View, adapter: FlexibleAdapter<IFlexible<*>>) : super(itemView, adapter)

    /**
     * Label is set for every handled content type; thumbnail is set only for category children.
     */
    lateinit var label: TalrerelTextView
    lateinit var thumbnail: TalrerelImageView
    /**
     * Each nullable view stays null unless the branch for its cell kind and settings finds it.
     */
    var highlight: TalrerelTextView? = null
    var salesCoefficient: TalrerelImageView? = null
    var price: TextView? = null
    var bookmark: BookmarkImageView? = null
    var visualize: View? = null
    var detailsContainer: View? = null
    var priceExtended: TextView? = null
    var symbolsContainer: ViewGroup? = null
    var maxLoadLabel: TextView? = null
    var maxLoadValue: TextView? = null
    var xLabel: TextView? = null
    var xValue: TextView? = null
    var yLabel: TextView? = null
    var yValue: TextView? = null
    var zLabel: TextView? = null
    var zValue: TextView? = null
    var description: TextView? = null
    var descriptionDivider: View? = null
    var symbolsDivider: View? = null
    var button: TalrerelButton? = null

    /*
     * The views of an extended furniture cell, under the names its binding (CatalogAdapterItem)
     * reads; set only with extended cells, and read only then.
     */
    val extendedContainer: View
        get() = detailsContainer!!
    val symbols: ViewGroup
        get() = symbolsContainer!!
    val maxLoadTitle: TextView
        get() = maxLoadLabel!!
    val priceDescDivider: View
        get() = descriptionDivider!!

    /**
     * Writes straight into itemView.layoutParams, so the view must already have layout params
     * before this runs.
     */
    constructor(
        settings: CategoryChildAdapter,
        itemView: View,
        contentType: ContentType,
        entityType: ChildType?,
        adapter: FlexibleAdapter<IFlexible<*>>,
    ) : this(itemView, adapter) {
        // Content types other than the three handled here leave every view unset.
        when (contentType) {
            ContentType.CATEGORY_CHILD -> {
                val childHeight: Int
                val res = itemView.resources
                // Capturable settings pick the smaller row height dimension.
                val resId: Int = if (settings.isCapturable()) {
                    R.dimen.categorychild_recyclers_item_height_small
                } else {
                    R.dimen.categorychild_recyclers_item_height
                }
                childHeight = res.getDimensionPixelOffset(resId)
                // Editable rows swap axes: the dimension becomes the width and the height fills
                // the parent. Otherwise the row is that tall and fills the width.
                if (settings.isEditable()) {
                    itemView.layoutParams.height = MATCH_PARENT
                    itemView.layoutParams.width = childHeight
                } else {
                    itemView.layoutParams.height = childHeight
                    itemView.layoutParams.width = MATCH_PARENT
                }
                // Only MISC and FURNITURE are handled; any other child type, or null, throws
                // IllegalArgumentException.
                when (entityType) {
                    ChildType.MISC -> {
                        this.thumbnail = itemView.findViewById(R.id.item_servercapture_background)
                        this.label = itemView.findViewById(R.id.item_servercapture_name)
                    }
                    ChildType.FURNITURE -> {
                        this.thumbnail = itemView.findViewById(R.id.item_furniture_background)
                        this.highlight = itemView.findViewById(R.id.item_furniture_highlight)
                        // Upper-casing with Locale.ENGLISH keeps the result independent of the
                        // device locale, where Turkish rules, for example, would map i to a dotted
                        // capital.
                        val highlightedString = (com.bumptech.glide.c_2.o(settings.context(), R.string.highlighted_product_word) as java.lang.String).toUpperCase(Locale.ENGLISH)
                        this.highlight!!.text = highlightedString
                        this.salesCoefficient = itemView.findViewById(R.id.item_furniture_sales_coefficient)
                        this.label = itemView.findViewById(R.id.item_furniture_name)
                        this.price = itemView.findViewById(R.id.item_furniture_price_new)
                        val selection: ImageView? = itemView.findViewById(R.id.item_selection)
                        // The selection view may be missing from the layout; when it is present
                        // and the button bar is on, it is detached from its parent.
                        if (null != selection && settings.isButtonBarEnabled()) {
                            (selection.parent as ViewGroup).removeView(selection)
                        }
                        // Bookmark and visualize stay null unless the button bar is enabled.
                        if (settings.isButtonBarEnabled()) {
                            this.bookmark = itemView.findViewById(R.id.item_furniture_bookmark)
                            this.visualize = itemView.findViewById(R.id.item_furniture_visualize)
                        }
                        // Extended cells get the detail views; without them all these fields stay
                        // null.
                        if (settings.hasExtendedCells()) {
                            this.detailsContainer = itemView.findViewById(R.id.item_furniture_details_container)
                            this.priceExtended = itemView.findViewById(R.id.item_furniture_price_extended)
                            this.symbolsContainer = itemView.findViewById(R.id.item_furniture_symbols)
                            this.maxLoadLabel = itemView.findViewById(R.id.item_furniture_max_load)
                            this.maxLoadValue = itemView.findViewById(R.id.item_furniture_max_load_value)
                            this.xLabel = itemView.findViewById(R.id.item_furniture_x)
                            this.xValue = itemView.findViewById(R.id.item_furniture_x_value)
                            this.yLabel = itemView.findViewById(R.id.item_furniture_y)
                            this.yValue = itemView.findViewById(R.id.item_furniture_y_value)
                            this.zLabel = itemView.findViewById(R.id.item_furniture_z)
                            this.zValue = itemView.findViewById(R.id.item_furniture_z_value)
                            this.description = itemView.findViewById(R.id.item_furniture_description)
                            this.descriptionDivider = itemView.findViewById(R.id.item_furniture_description_divider)
                            this.symbolsDivider = itemView.findViewById(R.id.item_furniture_symbols_divider)
                        }
                        // The safe calls make these no-ops unless the extended labels were found
                        // above.
                        this.xLabel?.setText(settings.getXDimensionInitial())
                        this.yLabel?.setText(settings.getYDimensionInitial())
                        this.zLabel?.setText(settings.getZDimensionInitial())
                    }
                    else -> throw IllegalArgumentException("Unknown category child type")
                }
                // Capturable rows centre the label and shrink it. The size is given in pixels
                // because getDimensionPixelOffset has already converted the dimension, so a scaled
                // unit would scale it twice.
                if (settings.isCapturable()) {
                    label.gravity = Gravity.CENTER
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.context().resources.getDimensionPixelOffset(R.dimen.text_smaller).toFloat())
                }
            }
            // Footer rows wrap their content instead of using a fixed size, with the same axis
            // swap for editable settings.
            ContentType.FOOTER_LINK -> {
                if (settings.isEditable()) {
                    itemView.layoutParams.height = MATCH_PARENT
                    itemView.layoutParams.width = WRAP_CONTENT
                } else {
                    itemView.layoutParams.height = WRAP_CONTENT
                    itemView.layoutParams.width = MATCH_PARENT
                }
                this.label = itemView.findViewById(R.id.utils_list_text)
                this.button = itemView.findViewById(R.id.utils_list_button)
            }
            ContentType.FOOTER_TEXT -> {
                if (settings.isEditable()) {
                    itemView.layoutParams.height = MATCH_PARENT
                    itemView.layoutParams.width = WRAP_CONTENT
                } else {
                    itemView.layoutParams.height = WRAP_CONTENT
                    itemView.layoutParams.width = MATCH_PARENT
                }
                // The root view itself is the label, so it must be a TalrerelTextView or the cast
                // throws.
                this.label = itemView as TalrerelTextView
            }
            else -> {
            }
        }
    }
}
