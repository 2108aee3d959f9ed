/*
 * Finds the screenshotator's clear tool view by id, or null if it is absent.
 */
package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

class ClearToolGetter(private val screenshotator: ScreenholderImpl) : () -> View? {

    override fun invoke(): View? = screenshotator.findViewById(R.id.screenshotator_tools_clear)

}
