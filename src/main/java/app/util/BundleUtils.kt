package app.util

import android.os.Bundle

/** Reads of arguments bundles that may be missing. */
object BundleUtils {
    /** The boolean [key] of [bundle]; false without a bundle or without the key. */
    @JvmStatic
    fun getBoolean(bundle: Bundle?, key: String): Boolean = bundle?.getBoolean(key, false) ?: false
}
