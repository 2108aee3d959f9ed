/*
 * Maps an entry keyed by SplashStateMapping to an Entry keyed by that mapping's key.
 */
package app.attributes

object EntryKeyMapper : (MutableMap.MutableEntry<SplashStateMapping, Any?>) -> Entry<Any?, Any?> {
    override fun invoke(entry: MutableMap.MutableEntry<SplashStateMapping, Any?>): Entry<Any?, Any?> =
        Entry(entry.key.key, entry.value)
}
