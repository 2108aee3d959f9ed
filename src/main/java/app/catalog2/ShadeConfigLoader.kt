package app.catalog2

import app.data.EntityWrapper
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.enums.furniture.ShadeConfig
import storage.StorageAccessors
import java.util.concurrent.Callable

/**
 * Works out, for the cache of the dressing theme data, whether a dressing has shades to choose:
 * it does when at least one shade is linked to one of its zones (dressing_shade_link).
 */
class ShadeConfigLoader(private val owner: EntityWrapper, private val dressingId: Long) : Callable<ShadeConfig> {
    override fun call(): ShadeConfig {
        val sql = SqlBuilder.create(80).apply {
            select("dressing_shade_link", false, "_id")
            from("dressing_shade_link")
            whereEquals(dressingId, "dressing_shade_link", "dressing_id")
        }.toString() + " LIMIT 1"
        return StorageAccessors.getDatabase().connection!!.query(sql, DataType.LONG).use {
            if (it.moveToNext()) ShadeConfig.CONFIGURABLE else ShadeConfig.NO_CONFIG
        }
    }
}
