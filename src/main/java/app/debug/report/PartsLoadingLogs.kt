/*
 * Writes a parts loading section between two rule lines. First come the given accessories and
 * shades, each line prefixed "Pending state : ". Then comes a targeted state banner with the
 * selection's mode and project, unmarked. The result of the last add is returned.
 */
package app.debug.report

import app.configuration.selection.ConfigurationSelection
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class PartsLoadingLogs(
	private val targetState: ConfigurationSelection?,
	private val parts: List<BasePart>?
) : AppendItems {
	override fun invoke(logs: MutableList<String?>): Boolean {
		logs.add("----------------------------------------------------------------------------------------")
		TextBlocks.addBanner(logs, "PARTS LOADING")
		StateLogHelper.appendPartsSection(logs, parts, true)
		TextBlocks.addBanner(logs, "TARGETED STATE")
		StateLogHelper.appendState(logs, targetState, false)
		return logs.add("----------------------------------------------------------------------------------------")
	}
}
