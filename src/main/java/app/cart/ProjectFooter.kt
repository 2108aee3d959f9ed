package app.cart

import com.talrerel.osmose.core.model.objects.runtime.Project

/** The spacing row after the rows of a project in the cart. */
class ProjectFooter(project: Project) : ProjectCartItem(project, ScreenMode.FOOTER, null)
