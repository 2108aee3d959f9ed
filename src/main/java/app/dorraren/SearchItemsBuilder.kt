/*
 * Builds the shade search panel's items from the tags of the associated shades in the
 * configuration's catalog. Tags are read from a cursor. Categorized ones are gathered into one
 * group per category and the rest stay single, and then all are sorted together. Each group
 * becomes a SearchItemMultiple and each single tag a SearchItemBasic. Each is followed by a
 * separator and loads its stored selection from the shade search for searchKey. A SearchItemString
 * holding the current search string closes the list. Items are appended to the shared list without
 * clearing it.
 */
package app.dorraren

import app.data.DataLayer
import app.data.TagData
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.interfaces.Taggable
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemBasic
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemMultiple
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemSeparator
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemString
import com.talrerel.osmose.core.model.objects.server.ServerTag
import com.talrerel.osmose.core.model.objects.server.ServerTagBase

class SearchItemsBuilder(
    private val configuration: Configuration,
    private val associatedShadeIds: LinkedHashSet<Long>,
    private val searchKey: ShadeTargets,
    private val items: ArrayList<Any>,
) : (ControllerOperation) -> Any? {
    override fun invoke(controller: ControllerOperation): Any? {
        val serverTagList = ArrayList<ServerTag>()
        val mapTag = HashMap<String, ServerTag.ServerTags>()
        // The !! throws NullPointerException when no DataLayer instance exists.
        val tagData = DataLayer.getInstance()!!.tagData
        val catalog = configuration.requireCatalog()
        val list = ArrayList<ServerTag>()
        val cursor =
            tagData.tagQueryProvider.value
                .queryTags(
                    catalog.id,
                    Taggable.TaggableType.SHADE,
                    associatedShadeIds,
                    catalog.sorting().tags,
                )
        // use closes the cursor even if reading a tag throws.
        cursor.use {
            while (it.moveToNext()) {
                list.add(TagData.readTag(it).tag)
            }
        }
        // Categorized tags are grouped by category, the others stay single
        for (serverTag in list) {
            if (serverTag.isCategorized) {
                // The first tag of a category creates its group; later tags with the same category
                // or name join that group.
                if (mapTag.containsKey(serverTag.categoryOrName())) {
                    val serverTags = mapTag[serverTag.categoryOrName()]!!
                    serverTags.add(serverTag)
                } else {
                    val categoryOrName = serverTag.categoryOrName()
                    mapTag[categoryOrName] = ServerTag.ServerTags(serverTag)
                }
            } else {
                serverTagList.add(serverTag)
            }
        }
        val search =
            controller.configurationStore.shadeSearch(searchKey)
        val arrayList = ArrayList<ServerTagBase>()
        arrayList.addAll(serverTagList)
        arrayList.addAll(mapTag.values)
        // The HashMap yields groups in no fixed order, so this sort, using ServerTagBase's own
        // comparison, sets the order in which items appear.
        arrayList.sort()
        // All items share one position counter. Example: a group whose subItems() reports 3 takes
        // position 0, skips positions 1 to 3, and its separator takes 4. A following single tag
        // then takes 5, its separator 6, and the string item 7.
        var i =
            0
        val allLabel =
            Model
                .instance()
                .text(Strings.SEARCH_ITEM_ALL)
        val iterator =
            arrayList.iterator()
        while (iterator.hasNext()) {
            val serverTagBase = iterator.next()
            // Any tag type other than MULTIPLE or NORMAL throws IllegalArgumentException, leaving
            // items partly filled.
            when (serverTagBase.type()) {
                ServerTagBase.ServerTagType.MULTIPLE -> {
                    val configuration = this.configuration
                    val serverSearchItemMultiple =
                        SearchItemMultiple(
                            configuration.requireCatalog(),
                            allLabel,
                            (serverTagBase as ServerTag.ServerTags).category(),
                            i++,
                        )
                    serverSearchItemMultiple.addChoices(serverTagBase.tags())
                    i += serverSearchItemMultiple.subItems().size
                    // The selection is looked up by the item's position, so the numbering decides
                    // which stored selection each item receives.
                    serverSearchItemMultiple.loadSelection(search.selectedTagIdsForGroup(serverSearchItemMultiple.position))
                    this.items.add(serverSearchItemMultiple)
                    this.items.add(
                        SearchItemSeparator(i++),
                    )
                }

                ServerTagBase.ServerTagType.NORMAL -> {
                    val serverSearchItemBasic =
                        SearchItemBasic(
                            serverTagBase as ServerTag,
                            i++,
                        )
                    serverSearchItemBasic.loadSelection(search.selectedTagIdsForGroup(serverSearchItemBasic.position))
                    this.items.add(serverSearchItemBasic)
                    this.items.add(
                        SearchItemSeparator(i++),
                    )
                }

                else -> throw IllegalArgumentException("Unsupported tag type : " + serverTagBase.type())
            }
        }
        val stringLabel =
            Model
                .instance()
                .capitalizedWithColon(Strings.SEARCH_STRING_LABEL)
        val searchItemString =
            SearchItemString(
                stringLabel,
                i,
            )
        searchItemString.setValue(search.currentSearchString())
        // The Boolean result of add becomes the action's result.
        return this.items.add(searchItemString)
    }
}
