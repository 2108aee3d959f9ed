/*
 * Returns the export constraint layout from the screenshotator holder. The layout is looked up by
 * id on every call and is never cached.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.layouts.TalrerelConstraintLayout

class ExportLayoutGetter(private val screenshotator: ScreenholderImpl) : () -> TalrerelConstraintLayout {

    override fun invoke(): TalrerelConstraintLayout = screenshotator
        .findViewById(R.id.screenshotator_layout_export)

}
