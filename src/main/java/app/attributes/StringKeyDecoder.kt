/*
 * Function object that decodes a string key through UrlCodec.decode.
 */
package app.attributes

import com.bumptech.glide.UrlCodec

object StringKeyDecoder : (String) -> Any? {
    override fun invoke(key: String): Any? =
        UrlCodec.decode(key)
}
