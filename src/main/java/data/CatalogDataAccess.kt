package data

import app.data.DataLayer
import app.data.catalogData

/** The catalogues of the data layer (DataLayer.instance, which must be set). */
fun DataLayer.Companion.getCatalogData() = catalogData
