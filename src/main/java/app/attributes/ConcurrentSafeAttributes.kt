/*
 * Attribute store over a ConcurrentHashMap that threads can share.
 */
package app.attributes

import java.util.concurrent.ConcurrentHashMap

class ConcurrentSafeAttributes : Attributes() {
    private val map = ConcurrentHashMap<AttributeKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T =
        (map[key] ?: block().let { map.putIfAbsent(key, it) ?: it }) as T

    override fun allAttributes(): Map<AttributeKey<*>, Any> = map
}
