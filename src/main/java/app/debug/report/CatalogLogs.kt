/*
 * Adds a catalog's debug lines through StateLogHelper; a null catalog adds nothing.
 */
package app.debug.report

import com.talrerel.osmose.core.model.objects.server.Catalog

internal class CatalogLogs(private val catalog: Catalog?) : AppendItems {
	override fun invoke(logs: MutableList<String?>) {
		StateLogHelper.appendCatalogEntry(logs, catalog)
	}
}
