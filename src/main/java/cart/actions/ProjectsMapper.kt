/*
 * Function object that builds a ProjectsModel from a BaseController2, always for the PROJECTS
 * table.
 */
package cart.actions

import app.data.TableType

object ProjectsMapper : (BaseController2) -> ProjectsModel {
    override fun invoke(baseController2: BaseController2): ProjectsModel {
        return ProjectsModel(baseController2, TableType.PROJECTS)
    }
}
