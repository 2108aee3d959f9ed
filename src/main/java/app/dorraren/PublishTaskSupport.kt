package app.dorraren

import app.catalog2.CatalogData
import com.talrerel.osmose.core.model.objects.server.Catalog
import org.w3c.dom.Element
import org.w3c.dom.NodeList

/** A task run once against what it holds (a selection it marks ...). */
interface ActionCallable {
    fun call()
}

/** A test of a value (the nodes of a document ...). */
fun interface Predicate<T> {
    fun test(value: T): Boolean
}

/** The catalogues of the data layer, as the chooser tasks load them. */
typealias CatalogCache = CatalogData

/** The catalogue with [id]; throws CatalogNotFoundException when there is none. */
fun CatalogData.loadCatalog(id: Long): Catalog = getById(id)

/**
 * Whether [nodes] hold an element named [name] whose `id` attribute is [id].
 */
fun matchesFilter(id: Long, name: String, nodes: NodeList): Boolean =
    (0 until nodes.length).any { index ->
        val node = nodes.item(index)
        node is Element && node.tagName == name && node.getAttribute("id") == id.toString()
    }
