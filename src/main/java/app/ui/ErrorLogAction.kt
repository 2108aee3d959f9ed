/*
 * Function object that passes each received error to its report method.
 */
package app.ui

import com.talrerel.osmose.core.controller.error.ErrorBuilder

object ErrorLogAction : (ErrorBuilder.TalrerelError) -> Unit {
    override fun invoke(obj: ErrorBuilder.TalrerelError) {
        obj.report()
    }
}
