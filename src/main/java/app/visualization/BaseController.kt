package app.visualization

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton
import showcase.BaseChooserHolder
import java.util.EnumMap

/**
 * The views of the configurator's recap (ToolRecap): its title, header, price, empty view and the
 * row of buttons under the list, each looked up once, on first use.
 */
open class BaseController(view: View) : BaseChooserHolder(view) {

    val titleLazy: Lazy<ConfiguratorTitleView> = lazy(RecapTitleProvider(this))

    /** The title's close button closes the recap, as a chooser's title does. */
    override fun onBind(savedInstanceState: Bundle?) = titleLazy.value.bindViews(savedInstanceState)

    /** The header over the list, with the button that creates a project from the selection. */
    val headerTitle: Lazy<View> = lazy(RecapHeaderTitleProvider(this))
    val headerSeparator: Lazy<View> = lazy(RecapHeaderSeparatorProvider(this))
    val actionButton: Lazy<View> = lazy(RecapActionButtonProvider(this))

    /** Returns to the list from the details of one configuration. */
    val backButton: Lazy<Button> = lazy(RecapBackButtonGetter(this))
    val emptyView: Lazy<View> = lazy(EmptyRecapLookup(this))

    val priceContainer: Lazy<ViewGroup> = lazy(RecapPriceContainerProvider(this))
    val priceText: TextView by lazy(RecapPriceTextProvider(this))

    /** The row of buttons; its weight sum is the number of buttons shown. */
    val buttonRow: Lazy<LinearLayout> = lazy(RecapButtonRowProvider(this))
    val buttonsLayout: Lazy<LinearLayout> get() = buttonRow

    /** The button of the main action (send, display cart) on the right. */
    val primaryButton: Lazy<TalrerelButton> = lazy(RecapRightButtonProvider(this))

    /** The button of the other action (second send, add to cart) on the left. */
    val secondaryButton: Lazy<TalrerelButton> = lazy(RecapLeftButtonProvider(this))

    /** The buttons the project action takes: the left one, else the middle one. */
    val firstEditButton: Lazy<TalrerelButton> get() = secondaryButton
    val secondEditButton: Lazy<TalrerelButton> = lazy(RecapMiddleButtonProvider(this))

    /** Whether the project action takes the left button even with other buttons shown. */
    var useFirstEditButton = false

    /** Whether the recap is the selected (expanded) pane. */
    var selected = false

    /** The buttons shown, by what they do. */
    val buttons: MutableMap<RecapButtonType, Button> = EnumMap(RecapButtonType::class.java)
}
