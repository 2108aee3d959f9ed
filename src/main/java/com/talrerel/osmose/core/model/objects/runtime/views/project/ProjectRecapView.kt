package com.talrerel.osmose.core.model.objects.runtime.views.project

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewFurniture
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewPart
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.TopBannerMode
import com.talrerel.osmose.core.model.objects.server.BasePart

/**
 * A configuration of a project as the recap and the cart show it: a furniture row, then one row
 * per kind of visible accessory and of visible shade, and how many of this configuration are
 * wanted.
 */
class ProjectRecapView(
    val configuration: Configuration,
    private val project: Project,
    var quantity: Int,
) {
    /** Where the row stands among the rows of its project in the cart. */
    enum class ProjectPosition {
        /** The last row of a project followed by another project. */
        LAST_OF_PROJECT,

        /** The last row of the last project. */
        LAST_OF_CART,

        /** Any other row. */
        INSIDE,
    }

    private var position = ProjectPosition.INSIDE

    /** The id of the cart row showing this item once it is saved in the cart, -1 before. */
    private var cartRowId = -1L

    fun id(): Long = cartRowId

    fun setId(id: Long) {
        cartRowId = id
    }

    val items: List<ConfigurationViewItem> = buildItems(configuration)

    fun project(): Project = project

    fun mainPhoto(): String? = configuration.mainPhoto()

    fun projectPosition(): ProjectPosition = position

    /** Rows showing the same parts of the same furniture have the same hash, whatever the project. */
    override fun hashCode(): Int {
        var hash = configuration.furniture().id().hashCode()
        for (item in items) {
            if (item is ConfigurationViewPart) {
                hash = 31 * hash + item.part.id().hashCode()
                hash = 31 * hash + item.displayedQuantity()
            }
        }
        return hash
    }

    override fun equals(other: Any?): Boolean =
        other is ProjectRecapView && other.configuration === configuration && other.project === project

    companion object {
        /** A recap of one configuration of the project, wanted once. */
        fun classicUsage(configuration: Configuration, project: Project): ProjectRecapView =
            ProjectRecapView(configuration, project, 1)

        /**
         * Groups the views by project, the projects in the order they first appear, and sets the
         * position of each view in the cart.
         */
        fun sortByProject(views: List<ProjectRecapView>): List<RecapViewsByProject> {
            val byProject = LinkedHashMap<Project, MutableList<ProjectRecapView>>()
            for (view in views) {
                val key = byProject.keys.firstOrNull { it === view.project || (it.id() >= 0 && it.id() == view.project.id()) }
                    ?: view.project
                byProject.getOrPut(key) { ArrayList() }.add(view)
            }
            val groups = byProject.map { (project, items) -> RecapViewsByProject(project, items) }
            groups.forEachIndexed { groupIndex, group ->
                group.items().forEachIndexed { index, view ->
                    view.position = when {
                        index < group.items().size - 1 -> ProjectPosition.INSIDE
                        groupIndex == groups.size - 1 -> ProjectPosition.LAST_OF_CART
                        else -> ProjectPosition.LAST_OF_PROJECT
                    }
                }
            }
            return groups
        }

        /** @return true when every configuration has a price. */
        fun checkConfigurationsPriceAvailability(configurations: Collection<Configuration>): Boolean =
            configurations.all { it.prices().totalAsString() != null }

        private fun buildItems(configuration: Configuration): List<ConfigurationViewItem> {
            val items = ArrayList<ConfigurationViewItem>()
            items.add(ConfigurationViewFurniture(configuration))
            items.addAll(mergedParts(configuration, configuration.accessories().values.filter { it.isVisibleInRecap() }))
            items.addAll(mergedParts(configuration, configuration.shades().values.filter { it.isVisibleInRecap() }))
            return items
        }

        private fun mergedParts(configuration: Configuration, parts: List<BasePart>): List<ConfigurationViewPart> {
            val merged = ArrayList<ConfigurationViewPart>()
            for (part in parts) {
                val viewPart = ConfigurationViewPart(TopBannerMode.NO_BANNER, part, configuration)
                val other = merged.firstOrNull { viewPart.canBeMergedWith(it) }
                if (other == null) merged.add(viewPart) else other.addCount(viewPart)
            }
            return merged
        }
    }
}
