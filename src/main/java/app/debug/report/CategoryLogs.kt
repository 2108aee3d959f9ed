/*
 * Adds a category's debug line through StateLogHelper; a null category adds nothing.
 */
package app.debug.report

import com.talrerel.osmose.core.model.objects.server.Category

internal class CategoryLogs(private val category: Category?) : AppendItems {
	override fun invoke(logs: MutableList<String?>) {
		StateLogHelper.appendCategory(logs, category)
	}
}
