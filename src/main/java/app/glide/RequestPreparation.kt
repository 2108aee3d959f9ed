package app.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Makes the loaded photo fade in over what the view shows while it loads.
 */
fun RequestBuilder<Drawable>.prepareRequest(): RequestBuilder<Drawable> =
    transition(DrawableTransitionOptions.withCrossFade())
