/*
 * Finds the export-current-models view in the screenshotator holder by id, or null if absent.
 */
package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

class ExportCurrentModelsGetter(private val screenshotator: ScreenholderImpl) : () -> View? {

    override fun invoke(): View? = screenshotator
        .findViewById(R.id.screenshotator_export_models_current)

}
