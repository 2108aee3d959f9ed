package app.cache

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

/**
 * An in-memory cache of the data layer's objects by key, holding at most [maxSize] entries: once
 * full, putting a new entry drops the least recently used one. Reads and writes are synchronized,
 * since the data layer is read from several threads.
 */
class LruCache<K, V>(private val maxSize: Int) {
    private val entries = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
    }

    /** The value kept under [key], or null; a hit makes it the most recently used. */
    @Synchronized
    fun get(key: K): V? = entries[key]

    @Synchronized
    fun put(key: K, value: V) {
        entries[key] = value
    }

    /** The value kept under [key], or the one [loader] makes, which is then kept. */
    @Synchronized
    fun getOrPut(key: K, loader: () -> V): V = entries[key] ?: loader().also { entries[key] = it }

    /** Same as getOrPut. */
    fun getOrCompute(key: K, loader: () -> V): V = getOrPut(key, loader)

    /** Same as getOrPut, for the Java callers. */
    fun getOrLoad(key: K, loader: () -> V): V = getOrPut(key, loader)

    /**
     * The value kept under [key], or the one [loader] makes, which is then kept. A failure of the
     * loader comes as an ExecutionException holding it.
     */
    @Throws(ExecutionException::class)
    fun get(key: K, loader: Callable<out V>): V = try {
        getOrPut(key) { loader.call() }
    } catch (e: Exception) {
        throw ExecutionException(e)
    }

    /** Same as getOrPut, for the Java callers that pass a Kotlin function. */
    fun get(key: K, loader: () -> V): V = getOrPut(key, loader)

    @Synchronized
    fun clear() = entries.clear()

    /** Same as clear. */
    fun evictAll() = clear()
}
