package app.imaging

/**
 * Glide's request options, as the screens keep them per photo style.
 */
typealias GlideOptions = com.bumptech.glide.request.RequestOptions

typealias GlideRequestOptions = com.bumptech.glide.request.RequestOptions
