package app.configuration.selection

import com.talrerel.osmose.core.model.objects.runtime.LocalTag
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * The project form of the recap: the name, photo, customer and login that a project is saved
 * with, filled from the project and edited in the save dialogs.
 */
open class ProjectFileState {
    @JvmField
    var name: String = ""

    /** The path of the project's photo, or null without one. */
    @JvmField
    var photo: String? = null

    @JvmField
    var customerName: String? = null

    @JvmField
    var userLogin: String? = null

    /** Takes the name, photo, customer name and user login of [project]. */
    fun fillFrom(project: Project) {
        name = project.name() ?: ""
        photo = project.photo()
        customerName = project.tags().firstOrNull { it.isOfCategory(LocalTag.ProjectTagCategory.CUSTOMER_NAME) }?.name()
        userLogin = project.tags().firstOrNull { it.isOfCategory(LocalTag.ProjectTagCategory.USER_LOGIN) }?.name()
    }
}
