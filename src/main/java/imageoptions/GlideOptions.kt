package imageoptions

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.talrerel.osmose.android.seguin.R

/**
 * The app's Glide request options: Glide's own, whose changes keep this type, plus the app's
 * placeholder, error placeholder and default options.
 */
class GlideOptions : RequestOptions() {
    override fun apply(o: BaseRequestOptions<*>): GlideOptions = super.apply(o) as GlideOptions

    override fun placeholder(resourceId: Int): GlideOptions = super.placeholder(resourceId) as GlideOptions

    override fun lock(): GlideOptions = super.lock() as GlideOptions

    override fun autoClone(): GlideOptions = super.autoClone() as GlideOptions

    override fun diskCacheStrategy(strategy: DiskCacheStrategy): GlideOptions =
        super.diskCacheStrategy(strategy) as GlideOptions

    override fun format(format: DecodeFormat): GlideOptions = super.format(format) as GlideOptions

    override fun sizeMultiplier(sizeMultiplier: Float): GlideOptions =
        super.sizeMultiplier(sizeMultiplier) as GlideOptions

    override fun centerCrop(): GlideOptions = super.centerCrop() as GlideOptions

    override fun fitCenter(): GlideOptions = super.fitCenter() as GlideOptions

    /** Adds [options] (see [DEFAULT_OPTIONS]) to these. */
    fun applyOptions(options: BaseRequestOptions<*>): GlideOptions = apply(options)

    /** Shows the app's no-photo image while the photo loads. */
    fun withPlaceholder(): GlideOptions = placeholder(R.drawable.placeholder_no_photo)

    /** Shows the app's no-photo image when the photo fails to load. */
    fun withErrorPlaceholder(): GlideOptions = error(R.drawable.placeholder_no_photo) as GlideOptions

    /** Same as [withErrorPlaceholder]. */
    fun errorPlaceholder(): GlideOptions = withErrorPlaceholder()

    /** The app's no-photo image while the photo loads and when it fails to load. */
    fun applyDefaults(): GlideOptions = withPlaceholder().withErrorPlaceholder()

    /** Adds the app's default options ([DEFAULT_OPTIONS]). */
    fun prepare(): GlideOptions = applyOptions(DEFAULT_OPTIONS)

    /**
     * The finished options, to be shared: any later change is made on a copy, so the shared
     * options stay as they are.
     */
    fun build(): GlideOptions = autoClone()
}
