/*
 * Orders shade categories by where their reference sits in a given list.
 */
package app.partcategory

import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory

class ShadeCategoryComparator(
    private val referenceOrder: List<String>
) : (ShadeCategory, ShadeCategory) -> Int {
    /**
     * A reference missing from the list gets index -1 and sorts first; for example, with [A, B], B
     * compares above A.
     */
    override fun invoke(first: ShadeCategory, second: ShadeCategory): Int =
        referenceOrder.indexOf(first.reference).compareTo(
            referenceOrder.indexOf(second.reference)
        )
}
