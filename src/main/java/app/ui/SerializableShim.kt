package app.ui

import android.content.Intent
import android.os.Build
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * The serializable extra of the intent under [key], as a [type], or null when it holds none or
 * one of another type: through the typed accessor from API 33, the untyped one before.
 */
fun <T : Serializable> Intent.getSerializableShim(key: String, type: KClass<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getSerializableExtra(key, type.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key)?.takeIf { type.java.isInstance(it) }?.let { type.java.cast(it) }
    }
