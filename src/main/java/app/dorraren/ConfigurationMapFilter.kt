package app.dorraren

import com.talrerel.osmose.core.model.objects.server.BasePart

/**
 * Keeps the parts of a section once each (by id), in their order, for the sections that
 * [chooser] builds; anything that is not a part is left out.
 */
class ConfigurationMapFilter(private val chooser: ItemChooser) : (Any?) -> Boolean {
    private val seen = HashSet<Long>()

    override fun invoke(part: Any?): Boolean = part is BasePart && seen.add(part.id())
}
