/*
 * Looks up the screenshotator_photo_furniture_all view through the held holder's findView on every
 * call.
 */
package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class ScreenshotatorPhotoFurnitureAllLookup(
    private val holder: ScreenHolder
) : () -> View {
    override fun invoke(): View = holder.findView(R.id.screenshotator_photo_furniture_all)
}
