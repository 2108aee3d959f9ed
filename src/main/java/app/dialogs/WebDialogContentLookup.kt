/*
 * Finds the web dialog's content view through the host on each call.
 */
package app.dialogs

import android.view.View
import com.talrerel.osmose.android.seguin.R

class WebDialogContentLookup(private val host: ItemHolder) : () -> View {
    override fun invoke(): View {
        return host.findView(R.id.dialog_webview_content)
    }
}
