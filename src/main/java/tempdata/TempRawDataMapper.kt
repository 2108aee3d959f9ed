/*
 * Turns an API response map into rows for the TempRawData table: each entry of its results list
 * goes through ReportOptions.addRawData, along with the category key from the call payload.
 */
package tempdata

import app.sqlquery.TableRows
import app.sqlquery.ValueMap
import app.sqlquery.ValuesBuilder
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall

internal class TempRawDataMapper(private val apiCall: ApiCall) : io.reactivex.rxjava3.functions.Function<ValueMap, TableRows> {
    override fun apply(furniture: ValueMap): TableRows {
        val innerValues: MutableList<ValuesBuilder> = mutableListOf()
        // Throws if the payload lacks CATEGORY_KEY or holds something other than a Long there.
        val categoryKey = apiCall.payload["CATEGORY_KEY"] as Long
        for (rawValue in furniture.getList("results")) {
            ReportOptions.addRawData(innerValues, ValueMap(rawValue as Map<String, Any>, false), categoryKey)
        }
        return TableRows("TempRawData", innerValues)
    }
}
