package app.visualization

import android.content.Context
import android.content.pm.FeatureInfo
import android.content.pm.PackageManager

/**
 * Check if device supports GlES 3.
 */
object GlEs3Support {
    /** The check, as asked through a shared instance (this object). */
    fun hasOpenGlEs3Support(support: GlEs3Support, context: Context): Boolean = support.hasOpenGlEs3Support(context)

    /** The shared instance; the context is not needed until the check runs. */
    operator fun invoke(context: Context?): GlEs3Support = this

    fun hasOpenGlEs3Support(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager

        @Suppress("DEPRECATION")
        val featureInfos: Array<FeatureInfo>? = packageManager.systemAvailableFeatures
        // With no features reported (null or none), ES 3 support cannot be confirmed.
        if (featureInfos.isNullOrEmpty()) return false

        for (featureInfo in featureInfos) {
            // The unnamed feature entry carries the supported OpenGL ES version.
            if (featureInfo.name == null) {
                // Only the first unnamed entry decides the result.
                if (featureInfo.reqGlEsVersion == FeatureInfo.GL_ES_VERSION_UNDEFINED) return false
                // The major version is in the upper 16 bits, e.g. 0x00030002 gives 3 and
                // 0x00020000 gives 2.
                val hasReqVersion =
                    featureInfo.reqGlEsVersion and -0x10000 shr 16 >= 3
                return hasReqVersion
            }
        }
        return false
    }
}
