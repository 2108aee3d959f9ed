/*
 * Turns a string-keyed map entry into an Entry whose key goes through UrlCodec.decode, with the
 * value unchanged.
 */
package app.attributes

import com.bumptech.glide.UrlCodec

object EntryKeyDecoder : (MutableMap.MutableEntry<String, Any?>) -> Entry<Any?, Any?> {
    override fun invoke(entry: MutableMap.MutableEntry<String, Any?>): Entry<Any?, Any?> =
        Entry(UrlCodec.decode(entry.key), entry.value)
}
