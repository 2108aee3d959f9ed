/*
 * Filters projects. It returns false as soon as an activated predefined field whose predefined
 * value maps to 1 in SearchFieldSwitch.map rejects the project's price, and true otherwise,
 * including when search is null.
 */
package app.project2

import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch

internal class ProjectSearchFilter(
    private val search:  ProjectSearch?
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // An input that is not a Project throws ClassCastException.
        val project = p1 as Project
        val search = search
        if (search != null) {
            for (field in search.activatedPredefinedFields()) {
                val predefined = field.predefined
                // A field with no predefined value maps to -1, so its isValid is never checked.
                if ((if (predefined != null) SearchFieldSwitch.map[predefined.ordinal] else -1) == 1 && !field.isValid(project.price())) {
                    return false
                }
            }
        }
        return true
    }
}
