package app.ui

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestBuilder

/**
 * The colour of this resource, for the context's theme.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * The request with the app's defaults for photos: the no-photo picture while it loads and when it
 * fails.
 */
fun <T> RequestBuilder<T>.withDefaults(): RequestBuilder<T> =
    placeholder(ActivityExtras.PLACEHOLDER).error(ActivityExtras.PLACEHOLDER)
