package app.chooser

import app.configurator.chooser.ChooserItem
import app.configurator.chooser.ConfigurationItem
import app.dorraren.ChooserCategory

/** Returns whether the given item is a [ConfigurationItem] of the same category. */
class SameTypeItemPredicate(private val type: ChooserCategory) : (ChooserItem) -> Boolean {

	/**
	 * Items that are not ConfigurationItem never match, whatever their category.
	 */
	override fun invoke(it: ChooserItem) =
		it is ConfigurationItem && it.kind == type
}
