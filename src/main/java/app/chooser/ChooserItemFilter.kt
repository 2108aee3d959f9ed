/*
 * Predicate that keeps only chooser items that are TargetItem instances.
 */
package app.chooser

import app.configurator.chooser.ChooserItem
import app.configurator.chooser.TargetItem

object ChooserItemFilter : (ChooserItem) -> Boolean {
  override fun invoke(item: ChooserItem) = item is TargetItem
}
