package showcase

import android.content.res.ColorStateList

/**
 * A view that the app's styles can tint: its background, its drawables and its top (text) colour.
 */
interface SenderStyle {
    /**
     * Whether the view tints its background itself.
     */
    fun hasTintSupport(): Boolean

    fun setBackgroundTint(backgroundTint: ColorStateList?)

    fun setDrawableTint(drawableTint: ColorStateList?)

    fun setTopColor(topColor: ColorStateList?)
}
