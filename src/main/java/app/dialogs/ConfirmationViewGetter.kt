/*
 * Looks up the dialog's confirmation view through the item holder on every call.
 */
package app.dialogs

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class ConfirmationViewGetter(
    private val binder: ItemHolder
) : () -> View {
    override fun invoke() = binder.findView(R.id.dialog_webview_confirmation)
}
