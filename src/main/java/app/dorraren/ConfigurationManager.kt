package app.dorraren

import app.controller.BaseController
import app.util.CategoryQuery
import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Shade
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory
import java.util.ArrayList

/**
 * The chooser's data engine: builds the sections of a chooser (a tree of [DorraRenCategory] per
 * instance group, wrapped in [ChooserItemList]s), finds which of their items stand for the parts
 * on the configuration, and makes the part instances that a choice puts on other configurations.
 *
 * A sub-controller of the main [ControllerOperation]: its actions run against the owner.
 */
open class ConfigurationManager : ControllerOperation(KIND), ButtonTextMap {

    /** The sub-controller whose owner is set with this one's by the configurator screen. */
    @JvmField
    val registry = BaseController()

    /** Makes the targets of the choosers opened on a configuration's parts. */
    @JvmField
    val targetsProvider = ShadeTargetFactory()

    /** The sections last built for each chooser selection, in order. */
    private val sectionsBySelection = LinkedHashMap<ShadeSelection, List<ChooserItemList>>()

    /** The sections last built for [selection] (empty before its chooser loaded). */
    fun sectionsOf(selection: ShadeSelection): List<ChooserItemList> = sectionsBySelection[selection].orEmpty()

    /**
     * The section of one instance group: a root category holding the [parts] as items, or, with
     * [displayCategories], one sub-category per part category (parts without a category in a
     * default one). With [emphasize], the root gets the group's title as its header item.
     */
    fun buildSection(
        section: InstanceGroup,
        parts: List<*>,
        emphasize: Boolean,
        displayCategories: Boolean,
    ): ChooserCategoryContent {
        val content = ChooserCategoryContent()
        content.locationData = section
        val root = DorraRenCategory()
        val partsOfSection = parts.filterIsInstance<BasePart>()
        if (displayCategories) {
            val byCategory = LinkedHashMap<PartCategory?, MutableList<BasePart>>()
            for (part in partsOfSection) {
                byCategory.getOrPut(part.partCategories().firstOrNull()) { ArrayList() }.add(part)
            }
            for ((partCategory, categoryParts) in byCategory) {
                val category = if (partCategory != null) DorraRenCategory(partCategory) else DorraRenCategory()
                categoryParts.forEach { category.addItem(DorraRenItem(section.priority, it)) }
                root.addSubCategory(category)
            }
        } else {
            partsOfSection.forEach { root.addItem(DorraRenItem(section.priority, it)) }
        }
        if (emphasize && section.title != null) {
            root.chooserItem = DorraRenItem(section.priority, section.title)
        }
        content.items.add(root)
        return content
    }

    /** Sorts the [categories] of a section, with their sub-categories and items, in place. */
    fun prepareCategories(categories: ArrayList<*>) {
        for (category in categories) {
            if (category is DorraRenCategory) sortCategory(category)
        }
    }

    private fun sortCategory(category: DorraRenCategory) {
        @Suppress("UNCHECKED_CAST")
        (category.subCategories as MutableList<DorraRenCategory>).sort()
        @Suppress("UNCHECKED_CAST")
        (category.items as MutableList<Any?>).sortWith { a, b ->
            if (a is DorraRenItem && b is DorraRenItem) a.compareTo(b) else 0
        }
        category.subCategories.forEach { sortCategory(it as DorraRenCategory) }
    }

    /**
     * The chooser content of [selection]: the sections of the locations that [locations] emits,
     * with the search items that [itemsMapper] makes from their instances.
     */
    fun loadItems(
        selection: ShadeSelection,
        locations: io.reactivex.rxjava3.core.Flowable<*>,
        itemsMapper: (List<*>) -> Any?,
    ): io.reactivex.rxjava3.core.Single<SearchState> {
        val mapper = ChooserSectionsMapper(this, selection, itemsMapper)
        return locations.toList().map { holders -> mapper.apply(locationsOf(holders)) as SearchState }
    }

    /**
     * The chooser content of [selection] once its prefetched [locations] are loaded, with the
     * search items that [itemsMapper] makes from their instances.
     */
    fun prefetch(
        selection: ShadeSelection,
        locations: io.reactivex.rxjava3.core.Single<*>,
        itemsMapper: (List<*>) -> Any?,
    ): io.reactivex.rxjava3.core.Single<SearchState> {
        val mapper = ChooserSectionsMapper(this, selection, itemsMapper)
        return locations.map { holders -> mapper.apply(locationsOf(holders)) as SearchState }
    }

    /** The location holders that a load gave: one holder, or a (nested) list of them. */
    private fun locationsOf(loaded: Any?): List<LocationDataHolder> = when (loaded) {
        is LocationDataHolder -> listOf(loaded)
        is Iterable<*> -> loaded.flatMap { locationsOf(it) }
        else -> emptyList()
    }

    /**
     * The search items of a theme chooser: the shades of [configuration] (on the parent that
     * [targets] names, when it names one) that the dressing's theme links hold.
     */
    fun themeLinkResult(configuration: Configuration, targets: ShadeTargets, linkedShadeIds: Set<Long>): List<Shade> {
        val parent = targets.modifiable
        return configuration.shades().entries
            .filter { (instance, shade) ->
                shade.id() in linkedShadeIds &&
                    (parent == null || targets.accessoryInstanceId == 0L ||
                        instance.location().parentId == targets.accessoryInstanceId)
            }
            .map { it.value }
            .distinct()
    }

    /**
     * The sections of a chooser, by priority of their group; a section without a group (the
     * themes) has priority 0.
     */
    fun mapByPriority(lists: List<*>): Map<Long, List<ChooserItemList>> {
        val byPriority = LinkedHashMap<Long, MutableList<ChooserItemList>>()
        for (list in lists) {
            if (list !is ChooserItemList) continue
            val priority = list.location?.priority ?: 0L
            byPriority.getOrPut(priority) { ArrayList() }.add(list)
        }
        return byPriority
    }

    /**
     * The items of [lists] that stand for the part [partId] (put on the target [targetId], when
     * given; any target otherwise).
     */
    @JvmOverloads
    fun collectPartItems(lists: List<ChooserItemList>, partId: Long, targetId: Long? = null): List<DorraRenItem> {
        val items = LinkedHashSet<DorraRenItem>()
        for (list in lists) {
            for (item in list.allItems) {
                if (item !is DorraRenItem) continue
                when (item.type()) {
                    DorraRenItem.DorraRenItemType.PART_ITEM -> {
                        val part = item.part()
                        if (part.id() != partId) continue
                        val relationship = part.relationship()
                        if (targetId != null && relationship != null &&
                            relationship.compatibility().targetId != targetId
                        ) continue
                        items.add(item)
                    }
                    DorraRenItem.DorraRenItemType.THEME_ITEM -> if (targetId == null && item.theme().id() == partId) items.add(item)
                    else -> {}
                }
            }
        }
        return items.toList()
    }

    /**
     * The sections of [selection] among [lists] that hold a shade on the configuration.
     */
    fun buildItems(selection: ShadeSelection, lists: List<ChooserItemList>): List<ChooserItemList> {
        val items = shadeItems(selection, lists)
        return lists.filter { list -> list.allItems.any { it in items } }
    }

    /** The items of [lists] that stand for the shades on the configuration of [selection]. */
    fun shadeItems(selection: ShadeSelection, lists: List<*>): List<DorraRenItem> {
        val items = ArrayList<DorraRenItem>()
        execute(ShadeItemsCollector(selection, this as ItemChooser, lists.filterIsInstance<ChooserItemList>(), items))
        return items
    }

    /**
     * The categories of a section to show, from [categories]: the one that holds an item of the
     * parts on the configuration (as [loader] gives them, items or sections) becomes the section's
     * active one.
     */
    fun selectItems(itemList: ChooserItemList, categories: List<*>, loader: () -> List<*>): List<DorraRenCategory> {
        val shown = categories.filterIsInstance<DorraRenCategory>()
        val chosen = HashSet<Any?>()
        for (loaded in loader()) {
            when (loaded) {
                is ChooserItemList -> chosen.addAll(loaded.allItems)
                is DorraRenItem -> chosen.add(loaded)
            }
        }
        shown.firstOrNull { category -> category.items.any { it in chosen } }?.let { itemList.activeItem = it }
        return shown
    }

    /**
     * The instance that a part with [instance] on the configuration [instanceId] takes on
     * [configuration]: the same one on that configuration, else one made for it.
     */
    fun instanceFor(
        instanceId: Long,
        configuration: Configuration,
        type: Modifiable.ModifiableType,
        instance: PartInstance,
    ): PartInstance =
        if (configuration.instanceId() == instanceId) instance else createInstance(instanceId, configuration, type, instance)

    /**
     * A new instance, on [configuration], of the place that [instance] holds on the configuration
     * [sourceId]: the same level, targets and compatibility; its parent is the part of
     * [configuration] at the parent's place (the furniture when it has none).
     */
    fun createInstance(
        sourceId: Long,
        configuration: Configuration,
        type: Modifiable.ModifiableType,
        instance: PartInstance,
    ): PartInstance {
        val location = instance.location()
        var parentId = location.parentId
        if (parentId != PartInstance.FURNITURE_LINK_ID) {
            val source = owner?.configurationStore?.selection?.findConfiguration(sourceId)
            val parentInstance = source?.accessories()?.keys?.firstOrNull { it.id() == parentId }
            parentId = parentInstance
                ?.let { parent ->
                    configuration.accessories().keys.firstOrNull {
                        it.location() == parent.location() && it.compatibility() == parent.compatibility()
                    }?.id()
                }
                ?: if (type == Modifiable.ModifiableType.SHADES && configuration.modifiableForInstanceId(parentId, true) != null) {
                    parentId
                } else {
                    PartInstance.FURNITURE_LINK_ID
                }
        }
        return PartInstance.from(
            null,
            PartInstance.PartLocation(location.level, parentId, location.targets),
            instance.compatibility(),
        )
    }

    /**
     * What an accessory brings with it on [configuration]: the shades of the accessory it
     * replaces (kept on the new one) and no other configuration.
     */
    fun configurePart(
        source: ChooserCategory,
        item: DorraRenItem,
        configuration: Configuration,
    ): CategoryQuery<List<BasePart?>, List<Configuration?>> {
        val parts = ArrayList<BasePart?>()
        if (source == ChooserCategory.ACCESSORIES && item.type() == DorraRenItem.DorraRenItemType.PART_ITEM) {
            val instance = item.part().relationship()
            val replaced = instance?.let { place ->
                configuration.accessories().keys.firstOrNull {
                    it.location() == place.location() && it.compatibility().targetId == place.compatibility().targetId
                }
            }
            replaced?.id()?.let { parts.addAll(configuration.shadesOnParent(it)) }
        }
        return CategoryQuery(parts, emptyList())
    }

    /** Takes off [configuration] the shade that the shade [item] replaces at its place. */
    fun removePart(item: DorraRenItem, configuration: Configuration) {
        if (item.type() != DorraRenItem.DorraRenItemType.PART_ITEM) return
        val instance = item.part().relationship() ?: return
        val current = configuration.shades()[instance]
        if (current != null && current.id() != item.part().id()) {
            configuration.shades().remove(instance)
        }
    }

    companion object {
        /** The kind of this sub-controller. */
        const val KIND = 2

        /** The sections of a chooser, by the id of their group (its priority). */
        @JvmStatic
        fun sectionsById(manager: ConfigurationManager, lists: List<*>): Map<Long, ChooserItemList> =
            manager.mapByPriority(lists).mapValues { it.value.first() }

        /** The items of [section] that stand for the part [partId] on the target [targetId]. */
        @JvmStatic
        fun chooserItemsFor(manager: ConfigurationManager, section: ChooserItemList, partId: Long, targetId: Long): List<DorraRenItem> =
            manager.collectPartItems(listOf(section), partId, targetId)

        /** Records [sections] (sorted) as the sections of [selection]. */
        @JvmStatic
        fun addSections(manager: ConfigurationManager, selection: ShadeSelection, sections: List<*>) {
            manager.sectionsBySelection[selection] = sections.filterIsInstance<ChooserItemList>().sorted()
        }
    }
}
