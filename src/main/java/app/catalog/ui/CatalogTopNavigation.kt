/*
 * Binds the catalog's top navigation: a title view stacked above two tab buttons in a
 * ConstraintLayout, with a bookmarks button that is only registered. bindLayout fills the
 * tab-to-view map and then constrains the title and buttons into one vertical column, in an order
 * set by a boolean resource. After that it binds, expands and colours the title view. The title
 * and buttons are lazy properties built by provider objects, so they are first resolved inside
 * bindLayout.
 */
package app.catalog.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.catalog.CatalogTab
import app.visualization.ConfiguratorTitleView
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton
import showcase.BaseChooserHolder
import showcase.SenderStyle as TintableView

/**
 * compactLayout lets the middle element wrap its content; dorraRen mirrors it to pick the
 * background colours.
 */
class CatalogTopNavigation(root: View, val compactLayout: Boolean) : BaseChooserHolder(root) {
    private val dorraRen = compactLayout
    /**
     * Maps each CatalogTab to its button view; it is filled in bindLayout and emptied in release.
     */
    val buttons = HashMap<CatalogTab, View>()
    val contentView: ConfiguratorTitleView by lazy(CatalogTopBarViewProvider(this))
    val mainButton: View by lazy(MultiCatalogContainerProvider(this))
    val collectionButton: View by lazy(MultiCatalogButtonsProvider(this))
    val bookmarksButton: View by lazy(MultiCatalogButtonsViewProvider(this))

    override fun bindLayout(bundle: Bundle?) {
        // put returns the previous mapping, possibly null, and let runs its block either way, so
        // the main and collection buttons are always registered after bookmarks.
        buttons.put(CatalogTab.BOOKMARKS, findView(R.id.multi_catalog_bookmarks_button)).let {
            findView(R.id.multi_catalog_main_button).also { v ->
                (v as TalrerelButton).text = com.bumptech.glide.c_2.o(v.context, R.string.catalog)
                buttons.put(CatalogTab.CATALOG, v)
            }
            findView(R.id.multi_catalog_collection_button).also { v ->
                buttons.put(CatalogTab.COLLECTION, v)
            }
        }
        // When the resource is true the column reads title, collection button, main button;
        // otherwise it reads title, main button, collection button. Every view is pinned to both
        // parent edges horizontally.
        if (resources.getBoolean(R.bool.enable_configurator_catalog_top_navigation)) {
            (contentView.rootView.layoutParams as ConstraintLayout.LayoutParams).run {
                topToTop = ConstraintSet.PARENT_ID
                bottomToTop = collectionButton.id
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            (collectionButton.layoutParams as ConstraintLayout.LayoutParams).run {
                // The middle button takes this height. With compactLayout false it is 0, which
                // ConstraintLayout treats as match-constraints, so the button stretches between
                // the title's bottom and the last button's top.
                height = if (compactLayout) ConstraintLayout.LayoutParams.WRAP_CONTENT else 0
                topToBottom = contentView.rootView.id
                bottomToTop = mainButton.id
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            (mainButton.layoutParams as ConstraintLayout.LayoutParams).run {
                topToBottom = collectionButton.id
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
        } else {
            (contentView.rootView.layoutParams as ConstraintLayout.LayoutParams).run {
                topToTop = ConstraintSet.PARENT_ID
                bottomToTop = mainButton.id
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            (mainButton.layoutParams as ConstraintLayout.LayoutParams).run {
                height = if (compactLayout) ConstraintLayout.LayoutParams.WRAP_CONTENT else 0
                topToBottom = contentView.rootView.id
                bottomToTop = collectionButton.id
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            (collectionButton.layoutParams as ConstraintLayout.LayoutParams).run {
                topToBottom = mainButton.id
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
        }
        // The title view is bound with the saved bundle before it is expanded.
        with(contentView) {
            bindViews(bundle)
            setExpanded(true)
        }
        with(contentView) {
            rootView.setBackgroundResource(
                if (dorraRen) R.color.part_chooser_background else R.color.background
            )
            // The close button gets the same colour as a tint only when it is a TintableView;
            // other types keep their own background.
            val unwrapped = closeButtonProvider.value
            if (unwrapped is TintableView) {
                unwrapped.setBackgroundTint(
                    AppCompatResources.getColorStateList(context, if (dorraRen) R.color.part_chooser_background else R.color.background)
                )
            }
        }
    }

    /**
     * Clearing drops the held button views; bindLayout puts them back on its next run.
     */
    override fun release() {
        buttons.clear()
        // Resolves the lazily created title view.
        contentView
    }
}
