package app.dorraren

import app.util.combine
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import java.io.Serializable

class InstanceGroup(
    @JvmField val priority: Long,
    @JvmField val instances: List<PartInstance>,
    @JvmField val name: String?,
    val guidance: String?,
    val mandatory: Boolean,
    val visible: Boolean,
    val enabled: Boolean,
) : Comparable<InstanceGroup>, Serializable {

    /**
     * This is left empty so extension functions can be declared on the companion.
     */
    companion object {}

    /** The title of the group's section in the chooser (the group's name). */
    val title: String?
        get() = name

    /** The key of the group's section, which titles a selection of that section alone. */
    val key: String?
        get() = name

    /** Whether the group's parts may be changed (rotated one by one). */
    fun enabled(): Boolean = enabled

    /** The section that the group stands for in the chooser (its priority). */
    val sectionId: Long
        get() = priority

    constructor(priority: Long, instances: List<PartInstance>, target: BaseTarget, mandatory: Boolean, visible: Boolean, enabled: Boolean)
        : this(priority, instances, target.name(), target.guidance(), mandatory, visible, enabled)

    constructor(priority: Long, instance: PartInstance, target: BaseTarget, mandatory: Boolean, visible: Boolean, enabled: Boolean)
        : this(priority, listOf(instance), target, mandatory, visible, enabled)

    override operator fun compareTo(other: InstanceGroup): Int {
        // Groups are ordered by priority, then name, then guidance, then mandatory. Null names and
        // guidance sort first under compareValues.
        var result = when {
            priority < other.priority -> -1
            priority == other.priority -> 0
            else -> 1
        }
        if (result == 0) {
            result = compareValues(name, other.name)
        }
        if (result == 0) {
            result = compareValues(guidance, other.guidance)
        }
        // A false mandatory value sorts before true.
        return if (result == 0) compareValues(mandatory, other.mandatory) else result
    }

    /**
     * Equality looks only at priority and instances, so two groups may be equal while compareTo
     * between them is nonzero.
     */
    override fun equals(other: Any?) = when {
        other !is InstanceGroup -> false
        priority != other.priority -> false
        instances != other.instances -> false
        else -> true
    }

    /**
     * The hash uses the same two fields as equals.
     */
    override fun hashCode() = 0
        .combine(priority)
        .combine(instances)
}
