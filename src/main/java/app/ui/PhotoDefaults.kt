package app.ui

import androidx.annotation.DrawableRes
import com.talrerel.osmose.android.seguin.R

/**
 * What a photo view shows while its photo loads or when it fails.
 */
object PhotoDefaults {
    @DrawableRes
    @JvmField
    val placeholderRes: Int = R.drawable.placeholder_no_photo
}
