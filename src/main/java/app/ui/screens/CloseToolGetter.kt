/*
 * Finds the screenshotator close tool view in the holder by id; may be null.
 */
package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

class CloseToolGetter(private val screenshotator: ScreenholderImpl) : () -> View? {

    override fun invoke(): View? = screenshotator.findViewById(R.id.screenshotator_tools_close)

}
