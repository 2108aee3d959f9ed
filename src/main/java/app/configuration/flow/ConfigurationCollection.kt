package app.configuration.flow

import app.util.CategoryQuery
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.BaseTarget

/**
 * What the generator varies on one configuration: each place (by its part instance) with the target
 * it sits on and the parts it may take ([categories], in the configuration's order), the accessory
 * ids already chosen ([selectedIds]) and the shades given per target ([shades]).
 */
class ConfigurationCollection(
    @JvmField val configuration: Configuration,
    @JvmField val categories: Map<PartInstance, CategoryQuery<*, *>>,
    @JvmField val selectedIds: MutableSet<Long>,
    @JvmField val shades: Map<BaseTarget, BasePart>,
) {
    /** The part lists to step through, one per place, with its target first. */
    @Suppress("UNCHECKED_CAST")
    fun partLists(): List<CategoryQuery<*, List<BasePart?>>> =
        categories.values.toList() as List<CategoryQuery<*, List<BasePart?>>>

    /** Whether no place has anything to vary. */
    fun isEmpty(): Boolean = categories.isEmpty()
}
