/*
 * Brings the stored tag links of one taggable in line with its current tags. It loads the existing
 * links through the data layer's local tag data. It then deletes the link rows whose tags the
 * taggable no longer has. Next it saves any new tag that has no id yet and inserts one link row
 * per tag not already linked. Both writes go to the database of the store's LocalTagTable, and
 * DataLayer.getInstance() must be non-null when invoked.
 */
package app.project2

import app.data.DataLayer
import cache.Database
import app.sqlquery.Sql
import app.sqlquery.TableRows
import app.sqlquery.ValuesBuilder
import app.tables.LocalTagTable
import app.util.CategoryQuery
import com.talrerel.osmose.core.model.interfaces.Taggable
import com.talrerel.osmose.core.model.objects.runtime.LocalTag

class TagLinkSync(val taggable: Taggable<LocalTag>, val store: LocalTagRepository) : () -> Unit {
    override fun invoke() {
        val dataLayer = DataLayer.getInstance()!!
        val tagData = dataLayer.getLocalTagData()
        val existingLinks = tagData.loadTagsOf(listOf(taggable), TagLoadMode.GET)!!
        val tagLinksToRemove = ArrayList<Long>()
        for (localTag in existingLinks) {
            if (!taggable.tags().contains(localTag)) {
                tagLinksToRemove.add((localTag as LocalTag).id())
            }
        }
        //craft the sql statements
        val database = (store.getDatabaseOf() as LocalTagTable)
            .getDatabase()
        (database as Database).delete(
            "local_tag_link",
            Sql.allOf(
                Sql.equalsText(
                    "local_tag_link",
                    "taggable_type",
                    taggable.taggableType().dbValue
                ),
                Sql.equalsNumber(
                    taggable.id(),
                    "local_tag_link",
                    "taggable_id"
                ),
                Sql.inList(
                    "local_tag_link",
                    "tag_id",
                    tagLinksToRemove
                )
            )
        )

        //and now we add new links
        val toAdd = ArrayList<CategoryQuery<*, *>>()
        for (tag in taggable.tags()) {
            // Example: links {A, B} and tags {B, C}: A's row was deleted above and only C gets a
            // new row here.
            if (!existingLinks.contains(tag)) {
                //the tag needs to be saved to get an id
                if (tag.id() <= -1) {
                    // An id of -1 or less marks an unsaved tag; the link below reads tag.id()
                    // after this save.
                    store.saveTag(tag)
                }
                //now we create the link
                toAdd.add(CategoryQuery(taggable, tag.id()))
            }
        }

        val linkTable = store.getDatabaseOf() as LocalTagTable
        if (!toAdd.isEmpty()) {
            val rows = ArrayList<ValuesBuilder>(toAdd.size)
            val tables = ArrayList<TableRows>(1)
            for (link in toAdd) {
                val row = ValuesBuilder()
                row.put("taggable_type", (link.first as Taggable<*>).taggableType().dbValue)
                val taggableId = (link.first as Taggable<*>).id()
                val values = row.values
                values.put("taggable_id", taggableId)
                values.put("tag_id", link.second as Long)
                rows.add(row)
            }
            // All new rows go into one TableRows for local_tag_link and are written by a single
            // insertAll.
            tables.add(TableRows("local_tag_link", rows))
            (linkTable.getDatabase() as Database).insertAll(tables)
        }
    }
}
