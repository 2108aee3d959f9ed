package app.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import app.style.resolvePhotoStyle
import com.talrerel.osmose.android.seguin.R
import com.bumptech.glide.request.RequestOptions
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import y5.PhotoStyle

/**
 * Static-style forms, for the screens' Java and Kotlin callers, of the photo helpers: the Glide
 * options of a photo style and the photo style of a category's children.
 */
object ActivityUtils {
    /** The Glide options that show a photo in [style] (see app.ui.glideOptions). */
    @JvmStatic
    fun glideOptions(style: PhotoStyle): RequestOptions = imageoptions.glideOptions(style)

    /** The app's Glide options of a photo in [style], to build upon (see imageoptions.GlideOptions). */
    @JvmStatic
    fun photoRequest(style: PhotoStyle): imageoptions.GlideOptions = imageoptions.glideOptions(style)

    /** Same as [photoRequest]. */
    @JvmStatic
    fun getRequestOptions(style: PhotoStyle): imageoptions.GlideOptions = imageoptions.glideOptions(style)

    /**
     * Sets up the window of [activity] before its content: the orientation of the device type
     * (landscape on tablets, portrait on phones).
     */
    @JvmStatic
    fun configureWindow(activity: Activity) {
        activity.requestedOrientation = if (activity.resources.getBoolean(R.bool.is_landscape)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    /** Sets up the window of [activity] (see configureWindow), full screen when [fullscreen] is set. */
    @JvmStatic
    fun prepare(activity: Activity, fullscreen: Boolean) {
        configureWindow(activity)
        setFullscreen(activity, fullscreen)
    }

    /** The photo style of [category]'s children in [catalog] (see resolvePhotoStyle). */
    @JvmStatic
    fun photoStyleFor(catalog: Catalog, category: Category?): PhotoStyle = resolvePhotoStyle(catalog, category)

    /**
     * Whether the screens use the tablet layout: on tablets, and with [orLandscape] also on the
     * devices laid out in landscape.
     */
    @JvmStatic
    fun isTabletLayout(resources: android.content.res.Resources, orLandscape: Boolean): Boolean =
        resources.getBoolean(R.bool.is_tablet) || (orLandscape && resources.getBoolean(R.bool.is_landscape))
}
