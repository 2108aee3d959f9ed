package app.batch

import app.data.CursorWrapper
import io.reactivex.rxjava3.core.FlowableEmitter

/**
 * Reads the rows of a cursor as items, a batch at a time: each row is mapped to an item (rows
 * mapped to null are skipped), each full batch (and the last one) goes to batchConsumer, which
 * completes the items, then each item the filter keeps is emitted, or collected when there is no
 * emitter. Reading stops when the emitter's subscriber has gone.
 */
class BatchReader<T : Any> private constructor(private val batchSize: Int) {
    private var cursor: CursorWrapper? = null

    /** Whether an item is kept: its result must be true. Null keeps every item. */
    var filter: ((Any?) -> Any)? = null

    /** Maps the cursor, on its current row, to the row's item. */
    var fallbackMapper: ((Any?) -> Any?)? = null

    /** Receives each batch before it is filtered; it may remove items. */
    var batchConsumer: ((MutableList<*>) -> Unit)? = null

    /** Receives the kept items; without it they are returned by readAll. */
    var emitter: FlowableEmitter<T>? = null

    fun setCursor(cursor: CursorWrapper) {
        this.cursor = cursor
    }

    /**
     * Reads every row. Returns the kept items when there is no emitter, else an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    fun readAll(): ArrayList<T> {
        val cursor = checkNotNull(cursor) { "No cursor to read" }
        val mapper = checkNotNull(fallbackMapper) { "No mapper for the rows" }
        val results = ArrayList<T>()
        val batch = ArrayList<T>(batchSize)
        while (emitter?.isCancelled != true && cursor.moveToNext()) {
            (mapper(cursor) as T?)?.let { batch.add(it) }
            if (batch.size >= batchSize) {
                flush(batch, results)
            }
        }
        if (batch.isNotEmpty() && emitter?.isCancelled != true) {
            flush(batch, results)
        }
        return results
    }

    private fun flush(batch: ArrayList<T>, results: ArrayList<T>) {
        batchConsumer?.invoke(batch)
        for (item in batch) {
            if (filter?.invoke(item) == false) continue
            val emitter = emitter
            if (emitter == null) {
                results.add(item)
            } else if (!emitter.isCancelled) {
                emitter.onNext(item!!)
            }
        }
        batch.clear()
    }

    companion object {
        @JvmStatic
        fun <T : Any> create(batchSize: Int): BatchReader<T> = BatchReader(batchSize)
    }
}
