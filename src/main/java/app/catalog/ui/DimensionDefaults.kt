/*
 * Maps each dimension key to its configured default, choosing the optissime variant when asked,
 * and maps each key to its label resource.
 */
package app.catalog.ui

import android.content.Context
import app.catalog.Dimension2 as Dimension
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.ParametricConfiguration
import java.math.BigDecimal

object DimensionDefaults {
    @JvmStatic
    fun getDefaultDimension(key: Dimension, configuration: ParametricConfiguration, isOptissime: Boolean): BigDecimal {
        // Both when expressions cover the three Dimension constants with no else branch, so a new
        // constant will not compile until it is handled here.
        return when (key) {
            Dimension.DEPTH -> {
                if (isOptissime) configuration.optissimeDepthDefault else configuration.depthDefault
            }
            Dimension.HEIGHT -> {
                if (isOptissime) configuration.optissimeHeightDefault else configuration.heightDefault
            }
            Dimension.WIDTH -> {
                if (isOptissime) configuration.optissimeWidthDefault else configuration.widthDefault
            }
        }
    }
    @JvmStatic
    fun getDimensionLabel(context: Context, key: Dimension): String {
        return com.bumptech.glide.c_2.o(context,
    when (key) {
            Dimension.DEPTH -> R.string.depth
            Dimension.HEIGHT -> R.string.height
            Dimension.WIDTH -> R.string.width
            }
        )
    }
}
