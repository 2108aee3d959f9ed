/*
 * Collects the items of the current sections of a multi-select chooser and passes those sections
 * and their matching categories to the base. It then schedules storing the items and hiding the
 * loader. Nothing happens without an activity, multi-selection or a controller. The update waits
 * one medium animation time when the data has just loaded, and the loaded flag is cleared after
 * scheduling.
 */
package app.chooser.view

import app.dorraren.ChooserItemList
import app.dorraren.DorraRenCategory
import com.talrerel.osmose.core.model.interfaces.Optionable
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base

internal class ItemsComputer(
        private val base: Chooser_Base
) : (ChooserView) -> Unit {

    override fun invoke(chooserView: ChooserView) {
        if (base.activity == null) return
        if (!base.isMultiSelect()) return
        val controller = base.controller ?: return

        val currentItems = ArrayList<Optionable>()

        val categoryId = base.configurable.categoryId
        // A negative category id yields no sections at all
        val isTab = categoryId != null && categoryId < 0
        // A null itemList keeps every section; otherwise only the section equal to it is kept.
        val itemList = if (isTab) null else base.configurable.loadSection(controller.chooserData)
        // The section id is also the id looked up in each kept section's root item, and it is -1
        // when unset.
        val search = base.configurable.sectionId ?: -1L
        val currentSections = ArrayList<ChooserItemList>()
        val itemLists = controller.getSections<ChooserItemList>(
                search,
                base.configurable.displayMode.displaysSearchResults()
        )
        // For a tab both lists stay empty, so prepareItems receives empty collections.
        if (!isTab) for (currentSection in itemLists) {
            if (itemList == null || currentSection == itemList) {
                currentSections.add(currentSection)
                currentSection.allItems.forEach { it.asOptionable()?.let(currentItems::add) }
            }
        }
        val currentCategories = LinkedHashMap<ChooserItemList, DorraRenCategory>()
        currentSections.forEach {
            if (itemList == null || itemList == it) {
                it.rootItem.findById(search)?.let { category ->
                    currentCategories[it] = category
                }
            }
        }

        val onDone = base.prepareItems(currentSections, currentCategories)
        base.postDelayed(
                delayMillis = if (controller.chooserData.isLoaded) {
                    chooserView.resources.getInteger(android.R.integer.config_mediumAnimTime)
                } else 0,
                runnable = ItemsUpdateRunner(base, currentItems, onDone)
        )
        // Cleared after posting, so the next call posts with no delay unless the data is flagged
        // as loaded again.
        controller.chooserData.isLoaded = false
    }

}
