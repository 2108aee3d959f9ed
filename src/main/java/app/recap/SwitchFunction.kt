/*
 * Packs several unrelated one-argument mappings into one Mapper, with caseId choosing the mapping.
 * The captured field holds the context each case needs, and the argument to apply holds the item.
 * Case 0 only appends price markup to a shared StringBuilder; cases 1 and 2 build the same
 * three-column link query over different tables and run it on the database behind a cached
 * endpoint. Case 3 runs a captured function and requires a Theme, and the remaining cases delegate
 * to price and target helpers.
 */
package app.recap

import com.talrerel.osmose.core.database.cache.AssemblyLocationCache
import com.talrerel.osmose.core.database.cache.ZoneCache
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.interfaces.Priceable
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices
import com.talrerel.osmose.core.model.objects.runtime.reference.pattern.items.PatternConfigTarget
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import com.talrerel.osmose.core.model.objects.server.Theme
import app.api.ApiEndpointType
import app.catalog2.AccessorySyncer
import app.catalog2.ZoneSyncer
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import app.sqlquery.SqlQueryBuilder
import cache.Database
import functions.Mapper
import app.html.CssClasses
import app.html.EmailHtml
import java.math.BigDecimal

class SwitchFunction(private val caseId: Int, private val captured: Any?) :
    Mapper<Any?, Any?> {
    override fun apply(it: Any?): Any? {
        when (caseId) {
            0 -> {
                val builder = captured as StringBuilder
                val priceable = it as Priceable
                val priceAsString = priceable.priceAsString()
                // When there is no price string nothing is written, but Unit is still returned, so
                // the result does not show whether anything was appended.
                if (priceAsString != null) {
                    // The label and the price are joined with a line break so the label sits above
                    // the value. The product-title-price class matches the stylesheet rule that
                    // right-aligns this cell and stops it from wrapping.
                    EmailHtml.appendTo(
                        builder,
                        EmailHtml.wrap(
                            Model.instance().cachedText(Strings.PRICE_TOTAL_WITH_TAXES) + "<br/>" + priceAsString,
                            true
                        ),
                        CssClasses("product-title-price"),
                        true
                    )
                }
                return Unit
            }

            1 -> {
                val syncer = captured as AccessorySyncer
                val assemblyIds = it as Collection<*>
                val cache = syncer.instance.provider.get()
                    .getCache(ApiEndpointType.ASSEMBLY_LOCATIONS) as AssemblyLocationCache
                val sqlBuilder = SqlBuilder.create(600)
                // The two columns selected here plus the _id added next make three result columns,
                // which is why the query call below passes one LONG type for each of the three.
                sqlBuilder.select(
                    "assembly_link",
                    false,
                    "assembly_id",
                    "location_id"
                )
                sqlBuilder.selectColumn("assembly_link", "_id", false)
                sqlBuilder.from("assembly_link")
                sqlBuilder.join(
                    SqlQueryBuilder(
                        "accessories",
                        "_id",
                        "assembly_link",
                        "accessory_id"
                    )
                )
                // Only link rows whose assembly_id is in the given collection are kept. Ordering
                // by location_id returns the rows for each location next to each other.
                sqlBuilder.whereIn("assembly_link", "assembly_id", assemblyIds)
                sqlBuilder.orderBy("assembly_link", "location_id")
                return (cache.database as Database)
                    .query(
                        sqlBuilder.toString(),
                        DataType.LONG, DataType.LONG, DataType.LONG
                    )
            }

            2 -> {
                val syncer = captured as ZoneSyncer
                val longs = it as Collection<*>
                val cache = syncer.instance.provider.get()
                    .getCache(ApiEndpointType.ZONES) as ZoneCache
                val sqlBuilder = SqlBuilder.create(600)
                sqlBuilder.select(
                    "dressing_shade_link",
                    false,
                    "dressing_id",
                    "zone_id"
                )
                sqlBuilder.selectColumn("dressing_shade_link", "_id", false)
                sqlBuilder.from("dressing_shade_link")
                sqlBuilder.join(
                    SqlQueryBuilder(
                        "shades",
                        "_id",
                        "dressing_shade_link",
                        "shade_id"
                    )
                )
                // This mirrors case 1, with dressing_id as the filter and zone_id as the sort key,
                // so the rows for each zone come back together.
                sqlBuilder.whereIn("dressing_shade_link", "dressing_id", longs)
                sqlBuilder.orderBy("dressing_shade_link", "zone_id")
                return (cache.database as Database)
                    .query(
                        sqlBuilder.toString(),
                        DataType.LONG, DataType.LONG, DataType.LONG
                    )
            }

            3 -> {
                val function = captured as (Configuration) -> Any?
                val configuration = it as Configuration
                // The result is cast to Theme, so a function that returns any other type, or null,
                // throws here instead of passing the value on.
                return (function.invoke(
                    configuration
                ) as Theme)
            }

            4 -> return ConfigurationPrices.priceOf(captured as BigDecimal, it as Priceable)
            else -> return PatternConfigTarget.forTarget(captured as PatternConfigTarget, (it as BaseTarget))
        }
    }
}
