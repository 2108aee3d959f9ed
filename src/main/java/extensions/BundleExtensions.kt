package extensions

import android.os.Bundle
import app.ui.ActivityExtras
import java.io.Serializable

/**
 * The serializable value under [key], or null when there is none (the typed read from API 33).
 */
fun Bundle.getSerializableCompat(key: String): Serializable? = ActivityExtras.getSerializableCompat<Serializable>(this, key)
