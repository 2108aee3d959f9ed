package app.ralriria

import androidx.fragment.app.Fragment
import app.list.BaseItemAdapter
import app.ui.ActivityUtils
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import y5.PhotoStyle

/**
 * The adapter of the configurable targets list: one ConfigurableTargetItemAdapter row per target,
 * each loading its photo in this adapter's photo style.
 */
open class ConfigurableTargetSelectionAdapter(fragment: Fragment) : BaseItemAdapter(fragment) {
    var photoStyle: PhotoStyle = PhotoStyle.FIT_CENTER

    fun photoStyle(): PhotoStyle = photoStyle

    companion object {
        /** The same shared per-style options as the other photo adapters. */
        @JvmStatic
        fun glideOptionsByStyle(): Map<PhotoStyle, BaseRequestOptions<*>> =
            AbstractPhotoFragment.glideOptionsByStyle

        /** The placeholder fills its view whole, whatever the photo style. */
        @JvmStatic
        fun defaultGlideOptions(): RequestOptions = ActivityUtils.glideOptions(PhotoStyle.FIT_CENTER)
    }
}
