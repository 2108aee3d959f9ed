package app.data

/*
 * Function forms of the accessors of DataLayerAccessors.kt, for the Kotlin callers that import
 * them as functions (getVersionData(), DataLayer.getVersionData()). Each rereads
 * DataLayer.instance and throws while it is unset.
 */

fun getCatalogData() = catalogData

fun getCategoryData() = categoryData

fun getDocumentData() = documentData

fun getDressingThemeData() = dressingThemeData

fun getEnvironmentData() = environmentData

fun getFurnitureData() = furnitureData

fun getShadeData() = shadeData

fun getVersionData() = versionData

fun DataLayer.Companion.getVersionData() = versionData
