package app.dialogs

import android.view.View
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/**
 * Finds the result container of the processing dialog; usable as a lazy initializer.
 */
class BaseController(private val holder: BaseChooserHolder) : () -> View {
    override fun invoke() = holder.findView(R.id.dialog_processing_result_container)
}
