/*
 * Turns one emitted category list into a stream of CategoryChild items. It casts the input to a
 * List and fetches the server capture data, then builds a buffered Flowable from f_2 with both.
 * That Flowable is subscribed on the computation scheduler and cast to CategoryChild.
 */
package app.catalog.ui

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2
import com.talrerel.osmose.core.datalayer.cached.ServerCaptureData
import app.data.DataLayer
import app.data.TableType

object CategoryListMapper : io.reactivex.rxjava3.functions.Function<Any, org.reactivestreams.Publisher<com.talrerel.osmose.core.model.objects.server.CategoryChild>> {
    override fun apply(categories: Any): org.reactivestreams.Publisher<com.talrerel.osmose.core.model.objects.server.CategoryChild> {
        // Input that is not a List throws ClassCastException here.
        val categoryList = categories as List<*>
        val captureData =
            DataLayer.getInstance()!!.getOrCreateData(TableType.SERVER_CAPTURES) as ServerCaptureData
        // BUFFER holds every emitted item until downstream asks for it. The cast fails the stream
        // on the first element that is not a CategoryChild.
        return io.reactivex.rxjava3.core.Flowable.create<Any>(f_2(29, categoryList, captureData), io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .cast(com.talrerel.osmose.core.model.objects.server.CategoryChild::class.java)
    }
}
