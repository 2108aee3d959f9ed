package app.sales.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import com.bumptech.glide.e
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView
import java.math.BigDecimal

/**
 * Colored markers when sales coefficient marker is enabled
 * Depends on the sales coefficient mode configured in the resources
 */
internal object SalesCoefficientColors {

    /**
     * Update the given marker with sales coefficient color, or hide it when there is no color.
     */
    @JvmStatic
    fun applyBadgeTint(salesCoefficientMarker: TalrerelImageView?, markerBackgroundColor: Int?) {
        if (salesCoefficientMarker == null) {
            return
        }
        // A null color hides the marker with GONE, so it also gives up its layout space instead of
        // leaving a blank slot.
        markerBackgroundColor?.let {
            salesCoefficientMarker.visibility = View.VISIBLE
            salesCoefficientMarker.setBackgroundTint(ColorStateList.valueOf(it))
        } ?: run {
            salesCoefficientMarker.visibility = View.GONE
        }
    }

    /**
     * Return the "sales color" associated with the given value and the selected sales representation.
     * */
    @JvmStatic
    fun salesColor(context: Context, salesValue: BigDecimal?): Int? {
        salesValue?.let {
            val value = salesValue.toDouble()
            when (getCurrentMode(context)) {
                ViewMode.NONE -> return null
                ViewMode.TOUSALON -> {
                    return when {
                        // Neighbouring ranges share their ends and `when` takes the first match,
                        // so 3.0 gets this color and 3.2 gets the next. Double.MIN_VALUE is the
                        // smallest positive double, so zero and negative values fall through to
                        // null.
                        value in Double.MIN_VALUE..3.0 -> -0xff4f10
                        value in 3.0..3.2 -> -0x6d2fb0
                        value in 3.2..3.35 -> -0x100
                        value in 3.35..3.4 -> -0x4000
                        value in 3.4..Double.MAX_VALUE -> -0x10000
                        else -> null
                    }
                }
            }
        }
        return null
    }

    /**
     * The mode is read once and then reused for the life of the process. Later calls ignore the
     * context they are given.
     */
    private var currentMode: ViewMode? = null

    private fun getCurrentMode(context: Context): ViewMode {
        if (currentMode == null) {
            currentMode = e.c0<ViewMode>(
                context,
                R.integer.sales_coefficient_value,
                mapOf(
                    R.integer.sales_coefficient_none to ViewMode.NONE,
                    R.integer.sales_coefficient_tousalon to ViewMode.TOUSALON,
                ),
                ViewMode.NONE,
            )
        }
        return currentMode!!
    }

    /**
     * Supported display modes for the sales coefficient representation
     */
    enum class ViewMode {
        NONE,
        TOUSALON,
    }
}
