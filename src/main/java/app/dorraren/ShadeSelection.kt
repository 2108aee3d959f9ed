package app.dorraren

import java.io.Serializable

class ShadeSelection(
    val source: ChooserCategory,
    val items: List<*>,
    val label: String?,
    val options: ShadeTargets
) :
    Serializable {
    /**
     * Computed once at construction; later changes to items do not update it.
     */
    val key: String? = ConfigurationSections.titleFor(groups, source)

    /** The targets of the chosen part, as the chooser actions call them. */
    fun options(): ShadeTargets = options

    /** The section that is chosen. */
    val section: ChooserCategory
        get() = source

    /** The targets of the chosen part: the configuration and the selected configurations. */
    val root: ShadeTargets
        get() = options

    /** The same targets, as the searches of the section read them. */
    val info: ShadeTargets
        get() = options

    /** The groups of instances of the section. */
    val groups: List<InstanceGroup>
        get() = items.filterIsInstance<InstanceGroup>()

    /** The items of the section (its groups), as the prefetch walks them. */
    val targets: List<*>
        get() = items

    /** What the section's groups target: the parent modifiable and the part targets. */
    val sectionContext: ShadeTargets
        get() = options
}
