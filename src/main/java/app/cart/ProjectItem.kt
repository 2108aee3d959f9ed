package app.cart

import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView

/** The row of one item of a project in the cart. */
class ProjectItem(recap: ProjectRecapView) : ConfigurationCartItem(recap)
