package app.help

import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonLayout

/** Removes a button entry and its view from the layout, then runs [onDone]. */
internal class RemoveViewAction(
    private val layout: TalrerelButtonLayout,
    private val item: ButtonLayout,
    private val child: HelpViewState,
    private val onDone: () -> Unit,
) : () -> Unit {
    /**
     * Entry and view are both removed before onDone runs, in this order.
     */
    override fun invoke() {
        layout.buttonLayouts.remove(item)
        layout.removeView(child.view)
        onDone()
    }
}
