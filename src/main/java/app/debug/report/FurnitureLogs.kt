/*
 * Adds a furniture's debug lines, followed by its catalog, through StateLogHelper, with no pending
 * mark.
 */
package app.debug.report

import com.talrerel.osmose.core.model.objects.server.Furniture

internal class FurnitureLogs(private val furniture: Furniture?) : AppendItems {
	override fun invoke(logs: MutableList<String?>) {
		StateLogHelper.appendFurniture(logs, furniture)
	}
}
