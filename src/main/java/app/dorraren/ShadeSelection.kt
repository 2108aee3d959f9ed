package app.dorraren

import java.io.Serializable

class ShadeSelection(
    @JvmField val source: ChooserCategory,
    val items: List<Any>,
    val label: String?,
    @JvmField val options: ShadeTargets
) :
    Serializable {
    /**
     * Computed once at construction; later changes to items do not update it.
     */
    @JvmField val key: String? = ConfigurationSections.titleFor(groups, source)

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

    /** The factory side of the selections (see [SectionsFactory]). */
    companion object

    /** What the section's groups target: the parent modifiable and the part targets. */
    val sectionContext: ShadeTargets
        get() = options
}
