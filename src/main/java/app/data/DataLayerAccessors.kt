/*
 * Top-level inline properties that read DataLayer.instance and return one of its per-type data
 * objects, which getOrCreateData creates on the first read of a type and caches for later reads.
 * Each getter throws NullPointerException through the !! while instance is unset. The getters that
 * read by TableType cast the result and throw ClassCastException if that type's data is of another
 * class.
 */
package app.data

import app.capture.CaptureUpdateManager
import app.catalog2.CategoryData
import app.catalog2.ConfigurationSnapshot
import app.catalog2.UserInfosData
import app.project2.PreferenceStore
import app.project2.ProjectRepository
import app.project2.ProjectRepository2

inline val accessoryData
    get() = DataLayer.instance!!.getAccessoryData()

inline val analyticsData
    get() = DataLayer.instance!!
        .getOrCreateData(TableType.ANALYTICS) as ProjectRepository2

inline val catalogData
    get() = DataLayer.instance!!.getCatalogData()

inline val categoryData
    get() = DataLayer.instance!!
        .getOrCreateData(TableType.CATEGORIES) as CategoryData

inline val configurationData
    get() = DataLayer.instance!!.getConfigurationData()

inline val documentData
    get() = DataLayer.instance!!.getDocumentData()

inline val dressingThemeData
    get() = DataLayer.instance!!.getDressingThemeData()

inline val environmentData
    get() = DataLayer.instance!!
        .getOrCreateData(TableType.ENVIRONMENTS) as CaptureUpdateManager

inline val furnitureData
    get() = DataLayer.instance!!.getFurnitureData()

inline val preferencesData
    get() = DataLayer.instance!!
        .getOrCreateData(TableType.PREFERENCES) as PreferenceStore

inline val projectData
    get() = DataLayer.instance!!
        .getOrCreateData(TableType.PROJECTS) as ProjectRepository

inline val shadeData
    get() = DataLayer.instance!!.getShadeData()

inline val userInfosData
    get() = DataLayer.instance!!
        .getOrCreateData(TableType.USER_INFOS) as UserInfosData

/**
 * DataLayer.versionData in the companion returns this property, and DataLayer.settings reads from
 * this same VERSION data.
 */
inline val versionData
    get() = DataLayer.instance!!
        .getOrCreateData(TableType.VERSION) as ConfigurationSnapshot
