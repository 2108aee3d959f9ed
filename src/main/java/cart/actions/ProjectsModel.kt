package cart.actions

import app.data.DataLayer
import app.data.TableType

/** The saved projects of a data layer: the layer and the table that holds them (see ProjectsMapper). */
class ProjectsModel(val dataLayer: DataLayer, val tableType: TableType)
