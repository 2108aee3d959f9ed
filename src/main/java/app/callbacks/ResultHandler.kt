/*
 * A callback for results tagged by source and key, plus a suspending keyed lookup.
 */
package app.callbacks

interface ResultHandler {
    fun onResult(source: Any?, key: String, result: Any?)

    suspend fun loadCatalog(key: String): IndexedValue
}
