package app.dialogs

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/**
 * Finds the positive button of the processing dialog's confirmation step; usable as a lazy
 * initializer.
 */
class ConfirmAction(private val holder: BaseChooserHolder) : () -> TextView {
    override fun invoke() = holder.findView(R.id.dialog_processing_confirm_positive) as TextView
}
