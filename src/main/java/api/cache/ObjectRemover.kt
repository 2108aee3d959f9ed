package api.cache

import app.background.ModelTasks
import app.cache.tables.BaseTable
import app.sqlquery.ValueMap
import com.talrerel.osmose.core.model.objects.server.Removable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/**
 * Deletes from a table the objects that a to-remove answer lists (its "ids"), with the rows of the
 * linked tables that reference them, then clears the table's data layer cache. It emits nothing,
 * so the caller's next source (the diff) follows.
 */
class ObjectRemover(private val table: BaseTable) : Function<Any, Publisher<Any>> {
    override fun apply(response: Any): Publisher<Any> {
        val ids = (response as ValueMap).getList("ids").map { (it as Number).toLong() }
        if (ids.isEmpty()) {
            return Flowable.empty()
        }
        val manager = table.cacheManager
        @Suppress("UNCHECKED_CAST")
        val deleteRows = Flowable.create(
            ModelTasks(4, ids, table.getTableName(), manager) as FlowableOnSubscribe<Any>,
            BackpressureStrategy.BUFFER
        )
        @Suppress("UNCHECKED_CAST")
        val deleteLinks = Flowable.create(
            ModelTasks(3, Removable(ids), table, manager) as FlowableOnSubscribe<Any>,
            BackpressureStrategy.BUFFER
        )
        return Flowable.concat(deleteRows, deleteLinks)
            .ignoreElements()
            .doOnComplete { table.clearDataLayerCache() }
            .toFlowable()
    }
}
