package app.camera

import android.util.Size

/**
 * Orders sizes by their area, so that the smallest and largest of a list can be picked.
 */
class OpeningMode : Comparator<Size> {
    override fun compare(lhs: Size, rhs: Size): Int =
        // Longs, so that large sizes cannot overflow the product.
        java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
}
