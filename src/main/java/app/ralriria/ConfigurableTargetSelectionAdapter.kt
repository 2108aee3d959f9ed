package app.ralriria

import androidx.fragment.app.Fragment
import app.AppServices
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget
import configuration.TargetDetailsRequest
import section.SectionManager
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

    /** A tapped target goes on in the in-app configuration, as a target tab does. */
    override fun onItemClick(view: android.view.View?, position: Int): Boolean {
        val target = (getItem(position) as? ConfigurableTargetItemAdapter)?.content as? ConfigurableTarget ?: return false
        val manager = (AppServices.get() as SectionManager).configurationManager
        manager.post(TargetDetailsRequest(target, manager))
        return false
    }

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
