package app.home

import app.debug.report.StateLogHelper
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failure while the recap [fragment] prepares its project for the cart: reported on the
 * fragment's activity, which must still be attached.
 */
internal class ProjectRecapCallback(private val fragment: ProjectRecapFragment) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        fragment.activity!!.report(StateLogHelper.wrapError(throwable).state)
    }
}
