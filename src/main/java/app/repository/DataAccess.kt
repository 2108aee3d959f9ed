package app.repository

import app.data.DataLayer

/** The accessories of the downloaded catalogue. */
fun getAccessoryData() = DataLayer.getAccessoryData()

/** The catalogues downloaded. */
fun getCatalogData() = DataLayer.getCatalogData()

/** The shades of the downloaded catalogue. */
fun getShadeData() = DataLayer.getShadeData()
