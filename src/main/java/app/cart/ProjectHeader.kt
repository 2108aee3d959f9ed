package app.cart

import com.talrerel.osmose.core.model.objects.runtime.Project

/** The spacing row before the rows of a project in the cart. */
class ProjectHeader(project: Project) : ProjectCartItem(project, ScreenMode.HEADER, null)
