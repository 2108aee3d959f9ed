package showcase

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region

/**
 * The screen area of one point of interest: the circle drawn under it, the bounds of its icon and
 * the region that takes its taps.
 */
class Hotspot {
    val path = Path()
    val bounds = Rect()
    val region = Region()
}
