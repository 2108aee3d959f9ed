package app.catalog2

import app.data.EntityWrapper
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.enums.furniture.AccessoryConfig
import storage.StorageAccessors
import java.util.concurrent.Callable

/**
 * Works out, for the cache of the assembly data, whether an assembly has accessories to choose:
 * it does when at least one accessory is linked to one of its locations (assembly_link).
 */
class AccessoryConfigLoader(private val owner: EntityWrapper, private val assemblyId: Long) : Callable<AccessoryConfig> {
    override fun call(): AccessoryConfig {
        val sql = SqlBuilder.create(80).apply {
            select("assembly_link", false, "_id")
            from("assembly_link")
            whereEquals(assemblyId, "assembly_link", "assembly_id")
        }.toString() + " LIMIT 1"
        return StorageAccessors.getDatabase().connection!!.query(sql, DataType.LONG).use {
            if (it.moveToNext()) AccessoryConfig.CONFIGURABLE else AccessoryConfig.NO_CONFIG
        }
    }
}
