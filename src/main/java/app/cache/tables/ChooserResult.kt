package app.cache.tables

import app.sqlquery.TableRows
import app.sqlquery.ValueMap
import app.sqlquery.ValuesBuilder
import io.reactivex.rxjava3.functions.Function

/**
 * Maps one trend to its row of trends: its id and its position (its photo and photo points are
 * stored by the documents and photo points tables).
 */
object ChooserResult : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val trend = value as ValueMap
        val row = ValuesBuilder()
        row.putLong("_id", trend.getBoxedLong("id"))
        row.putInt(trend.getInt("position"), "position")
        return TableRows("trends", listOf(row))
    }
}
