/*
 * Maps the stored integer filter order to its position in the filter_order_values string array by
 * matching its decimal text. For example, a stored 2 with values "0","2" gives 1, and no match
 * gives -1.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore
import com.talrerel.osmose.android.seguin.R

internal class FilterOrderReader(private val settings: SettingsController) : Function1<Context, Any> {
    override fun invoke(p1: Context): Any {
        val filters = settings.readStringArray(R.array.filter_order_values)
        val filterList = listOf(*filters)
        return filterList.indexOf(AppSettingsStore.getInt(p1, "FILTER_ORDER").toString())
    }
}
