package app.catalog.key

import app.configurator.chooser.FilterTab
import app.configurator2.TargetSelection
import app.navigation2.HierarchyItem
import app.dorraren.ChooserItemList
import app.dorraren.DorraRenCategory
import app.search.ShadeConfigurationState
import y5.HashUtils

class DisplayItemKey(
    val displayMode: DisplayMode,
    val categoryId: Long? = null,
    val sectionId: Long? = null,
    selection: TargetSelection? = null,
    val filter: FilterTab? = null
) : HierarchyItem {
    /**
     * Not part of equals or hashCode, so it can change without affecting map or set lookups.
     */
    var cachedPosition: Int? = null

    /** The index a chooser saves as its view goes away: the [cachedPosition] it scrolls back to. */
    var selectedIndex: Int?
        get() = cachedPosition
        set(value) {
            cachedPosition = value
        }
    /**
     * Categories with sub-categories open as a category list, others as items; the section
     * argument fills categoryId and category.id fills sectionId.
     */
    constructor(section: Long, category: DorraRenCategory) : this(if (category.hasSubCategories()) DisplayMode.CATEGORIES_OF_SECTION else DisplayMode.ITEMS,
                                                                     section, category.id) {
    }

    /**
     * @return the section.
     */
    fun loadSection(state: ShadeConfigurationState): ChooserItemList? {

        // safely load the section
        if (categoryId == null) {
            // Without categoryId the first selected list is used (none before a load).
            return state.selectedItems.firstOrNull() as ChooserItemList?
        }
        // categoryId is read as a position in selectedItems, truncated to Int.
        return state.selectedItems.getOrNull(categoryId.toInt()) as ChooserItemList?
    }

    /**
     * @return the category.
     */
    /** The section this key designates in [state], as the choosers look it up. */
    fun itemListFor(state: ShadeConfigurationState): ChooserItemList? = loadSection(state)

    /** The same section, as the part chooser's clicks look it up. */
    fun findItemList(state: ShadeConfigurationState): ChooserItemList? = loadSection(state)

    fun loadCategory(state: ShadeConfigurationState): DorraRenCategory? {
        if (sectionId != null) {

            // get section
            val section: ChooserItemList? = loadSection(state)
            if (section != null) {
                // sectionId is searched by id under the section's root item; a missing root gives
                // null.
                return section.rootItem?.findById(sectionId)
            }
        }
        return null
    }

    override fun isTopLevel(): Boolean =
        false

    /**
     * selection, filter and cachedPosition are ignored, so keys differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is DisplayItemKey) {

            // check display mode
            if (!HashUtils.areEqual(displayMode, other.displayMode)) {
                return false
            }

            // check category id
            if (!HashUtils.areEqual(categoryId, other.categoryId)) {
                return false
            }

            // check section id
            return HashUtils.areEqual(sectionId, other.sectionId)
        }
        return false
    }

    /**
     * Combines the same three fields as equals, so equal keys hash alike.
     */
    override fun hashCode(): Int {
        var hash: Int = HashUtils.combine(0, displayMode)
        hash = HashUtils.combine(hash, categoryId)
        return HashUtils.combine(hash, sectionId)
    }
}
