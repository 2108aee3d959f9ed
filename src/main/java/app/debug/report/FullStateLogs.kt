/*
 * Writes a full state load section: a rule line, a banner, the selection's mode and project with
 * no pending marks, and a closing rule line. It returns the result of that last add.
 */
package app.debug.report

import app.configuration.selection.ConfigurationSelection

internal class FullStateLogs(private val state: ConfigurationSelection?) : AppendItems {
	override fun invoke(logs: MutableList<String?>): Boolean {
		logs.add("----------------------------------------------------------------------------------------")
		TextBlocks.addBanner(logs, "FULL STATE LOAD")
		StateLogHelper.appendState(logs, state, false)
		return logs.add("----------------------------------------------------------------------------------------")
	}
}
