package app.dorraren

import java.io.Serializable

internal class ShadeSelection(
    val source: ChooserCategory,
    val items: MutableList<*>,
    val label: String,
    val options: ShadeTargets
) :
    Serializable {
    /**
     * Computed once at construction; later changes to items do not update it.
     */
    val key: String = ConfigurationSections.titleFor(items, source)
}
