/*
 * Returns the export title text view from the screenshotator holder, looked up by id on each call.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

class ExportTitleGetter(private val screenshotator: ScreenholderImpl) : () -> TalrerelTextView {

    override fun invoke(): TalrerelTextView = screenshotator.findViewById(R.id.screenshotator_export_title)

}
