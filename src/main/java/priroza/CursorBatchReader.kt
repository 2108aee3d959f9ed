/*
 * Drains a cursor into mapped rows, flushing them in batches of at most batchSize either to an Rx
 * emitter or into one result list. Set the cursor with setResult and set a mapper or
 * fallbackMapper before calling readAll; readAll then clears cursor, mapper, batchConsumer and
 * emitter.
 */
package priroza

import app.data.CursorWrapper

class CursorBatchReader private constructor(val batchSize: Int) {

    companion object BatchReaderCompanion {

        fun createBatchReader(batchSize: Int): CursorBatchReader {
            return CursorBatchReader(batchSize)
        }
    }

    @JvmField var batchConsumer: ((ArrayList<Any>) -> Unit)? = null

    var cursor: CursorWrapper? = null

    @JvmField var mapper: ((CursorWrapper) -> Any?)? = null

    var fallbackMapper: ((CursorWrapper) -> Any?)? = null

    @JvmField var filter: ((Any?) -> Boolean)? = null

    // When set, rows are pushed to it instead of being collected in the returned list
    @JvmField var emitter: io.reactivex.rxjava3.core.ObservableEmitter<Any>? = null

    /**
     * A full batch is flushed just before the next row is added, and once more at the end.
     * Example: batchSize 2 and 5 rows give flushes of 2, 2 and 1 items. Rows that map to null are
     * dropped.
     */
    fun readAll(): ArrayList<Any> {
        val allResults = ArrayList<Any>()
        val batch = ArrayList<Any>()
        while (true) {
            if (emitter != null && emitter!!.isDisposed) {
                break
            }
            if (!cursor!!.moveToNext()) {
                break
            }
            if (batch.size >= batchSize) {
                flushBatch(batch, allResults)
            }
            // fallbackMapper is used only when mapper is null, and in that case it must be set.
            val mappedValue: Any? = when {
                mapper != null -> {
                    mapper!!(cursor!!)
                }
                else -> {
                    fallbackMapper!!(cursor!!)
                }
            }
            if (mappedValue != null) {
                batch.add(mappedValue)
            }
        }
        flushBatch(batch, allResults)
        batchConsumer = null
        cursor = null
        mapper = null
        emitter = null
        return allResults
    }

    fun flushBatch(batch: ArrayList<Any>, allResults: ArrayList<Any>) {
        // The consumer gets the live batch list, which is cleared right after, and it is called
        // even when the list is empty; the filter applies only on the emitter path.
        batchConsumer?.invoke(batch)
        if (emitter != null) {
            for (item in batch) {
                if (emitter!!.isDisposed) {
                    break
                }
                if (filter == null || filter!!(item)) {
                    emitter!!.onNext(item)
                }
            }
        } else {
            allResults.addAll(batch)
        }
        batch.clear()
    }

    fun setResult(result: CursorWrapper) {
        cursor = result
    }
}
