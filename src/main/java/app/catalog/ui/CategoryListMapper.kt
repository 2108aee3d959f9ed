package app.catalog.ui

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2
import com.talrerel.osmose.core.datalayer.cached.ServerCaptureData
import app.data.DataLayer
import app.data.TableType

object CategoryListMapper : xe.n_2<Any, Any> {
    /**
     * The input must be a List. The DataLayer instance must already exist, since it is read with a
     * non-null assertion.
     */
    override fun apply(categories: Any): Any {
        val categoryList = categories as List<*>
        val captureData =
            DataLayer.getInstance()!!.cachedData(TableType.SERVER_CAPTURES) as ServerCaptureData
        return ue.f_2.f(f_2(29, categoryList, captureData), ue.a_2.BUFFER)
            .s(sf.i_2.a)
    }
}
